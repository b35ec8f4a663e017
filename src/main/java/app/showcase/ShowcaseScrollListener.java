/*
 * Scrolls a ShowcaseView's lists to the cart item's current product. Kind 0 scrolls the size list
 * to the size whose product id matches. Any other kind finds the domain group containing that
 * product and scrolls the group list to the UI row with that group's id. A missing cart item,
 * product id, match or RecyclerView ends the run without scrolling.
 */
package app.showcase;

import androidx.recyclerview.widget.RecyclerView;

import showcase.GroupProductUiModel;
import showcase.ProductSizeUiModel;

import com.quarera.photoprint.domain.model.GroupDomainModel;
import com.quarera.photoprint.domain.model.GroupProductDomainModel;
import com.quarera.photoprint.domain.model.ProductsDomainModel;
import com.quarera.photoprint.showcase.ShowcaseView;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class ShowcaseScrollListener implements Runnable {
    /**
     * Value 0 selects the size list and every other value selects the group list.
     */
    public final int kind;
    public final ShowcaseView showcase;

    public ShowcaseScrollListener(ShowcaseView showcase, int i) {
        this.kind = i;
        this.showcase = showcase;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ShowcaseView showcase = this.showcase;
                int i = ShowcaseView.UNSET_INDEX;
                Intrinsics.checkNotNullParameter(showcase, "this$0");
                CartItem2 cartItem2 = showcase.cartItem;
                if (cartItem2 != null) {
                    String str = cartItem2.productId;
                    if (str != null) {
                        ProductSizeUiModel sizeUiModel = null;
                        // Linear search for the first size item with the cart item's product id.
                        // For example, sizes for products a, b, c with cart product b give
                        // position 1.
                        Iterator<ProductSizeUiModel> it = showcase.sizeItems.iterator();
                        while (it.hasNext()) {
                            ProductSizeUiModel next = it.next();
                            if (Intrinsics.areEqual(next.getProductId(), str)) {
                                sizeUiModel = next;
                                break;
                            }
                        }
                        if (sizeUiModel != null) {
                            // The position is recovered with indexOf on the same list, so it is
                            // the index of the first element equal to the match.
                            int indexOf = showcase.sizeItems.indexOf(sizeUiModel);
                            RecyclerView sizesRecyclerView = showcase.sizesRecyclerView;
                            if (sizesRecyclerView != null) {
                                sizesRecyclerView.scrollToPosition(indexOf);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                ShowcaseView showcase2 = this.showcase;
                int i2 = ShowcaseView.UNSET_INDEX;
                Intrinsics.checkNotNullParameter(showcase2, "this$0");
                CartItem2 cartItem22 = showcase2.cartItem;
                if (cartItem22 != null) {
                    String str2 = cartItem22.productId;
                    if (str2 != null) {
                        ProductsDomainModel products = showcase2.productsDomainModel;
                        // productsDomainModel must be set before this runs. While it is null, the
                        // run throws the uninitialised-property exception.
                        if (products == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("productsDomainModel");
                            throw null;
                        }
                        // Find the group that contains the current product
                        GroupDomainModel groupDomainModel = null;
                        // Outer loop over groups, inner loop over each group's products. The first
                        // group holding a product with the cart's product id wins, and both loops
                        // stop there.
                        Iterator<GroupDomainModel> it2 = products.getGroups().iterator();
                        while (it2.hasNext()) {
                            GroupDomainModel next = it2.next();
                            GroupProductDomainModel matchingProduct = null;
                            Iterator<GroupProductDomainModel> it3 = next.getProducts().iterator();
                            while (it3.hasNext()) {
                                GroupProductDomainModel product = it3.next();
                                if (Intrinsics.areEqual(product.getId(), str2)) {
                                    matchingProduct = product;
                                    break;
                                }
                            }
                            if (matchingProduct != null) {
                                groupDomainModel = next;
                                break;
                            }
                        }
                        // If no group holds the product, the id is null, and the search below then
                        // matches only a UI row whose group id is also null.
                        String str3 = groupDomainModel == null ? null : groupDomainModel.getId();
                        GroupProductUiModel groupUiModel = null;
                        // Maps the domain group to its UI row by group id. If the product sits in
                        // group "g2" and the rows are g1, g2, the list scrolls to position 1.
                        Iterator<GroupProductUiModel> it4 = showcase2.groupItems.iterator();
                        while (it4.hasNext()) {
                            GroupProductUiModel next = it4.next();
                            if (Intrinsics.areEqual(next.getGroupId(), str3)) {
                                groupUiModel = next;
                                break;
                            }
                        }
                        // No matching row, or no group RecyclerView, leaves the list where it is.
                        if (groupUiModel != null) {
                            int indexOf2 = showcase2.groupItems.indexOf(groupUiModel);
                            RecyclerView productGroupRecyclerView = showcase2.getProductGroupRecyclerView();
                            if (productGroupRecyclerView != null) {
                                productGroupRecyclerView.scrollToPosition(indexOf2);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
