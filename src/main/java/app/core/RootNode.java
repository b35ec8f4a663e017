/*
 * Terminal node that works out its root flag once, in the constructor, by walking up its chain of
 * parents.
 */
package app.core;

public class RootNode extends BaseNode implements TreeMarker {
    public final boolean rootFlag;

    @Override
    public boolean isTerminal() {
        return true;
    }

    @Override
    public boolean isRoot() {
        return this.rootFlag;
    }

    public RootNode(ParentJob job) {
        super(true);
        attachParent(job);
        // attachParent must run first because it sets the parentHandle read here. The walk climbs
        // through ContainerNode owners and sets rootFlag if any ancestor's isRoot() is true,
        // stopping at the first handle that is not a ContainerNode.
        ContainerNode container = (ContainerNode) (!(this.parentHandle instanceof ContainerNode) ? null : this.parentHandle);
        BaseNode baseNode = container != null ? (BaseNode) container.owner : null;
        boolean flag = false;

        if (baseNode != null) {
            do {
                if (baseNode.isRoot()) {
                    flag = true;
                    break;
                }

                ContainerNode parent = (ContainerNode) (!(baseNode.parentHandle instanceof ContainerNode) ? null : baseNode.parentHandle);
                if (parent == null) {
                    break;
                }

                baseNode = (BaseNode) parent.owner;
            } while (baseNode != null);
        }

        this.rootFlag = flag;
    }
}
