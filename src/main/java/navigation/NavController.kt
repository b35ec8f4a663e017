/*
 * Keeps one back stack of fragment tags per tab and turns push, pop and replace into
 * FragmentManager transactions on one container. push gives each added fragment a unique tag. The
 * stacks hold those tags, not fragments, and onSaveInstanceState saves them; fragments are found
 * again by tag. setTabCount and setRootFragmentListener must come before init, which sizes the
 * stacks and either restores them or adds the first root. Every change goes through commit, which
 * applies the optional fade and logs a failed transaction before rethrowing it.
 */
package navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.logs.LogsDomainMapper

/**
 * Keeps one stack of fragments per tab in the container [containerId] of [fragmentManager]. Only
 * the top fragment of the current stack is attached; the others stay detached until popped to.
 * Set the tab count and the root listener, then call [init].
 */
class NavController(
    private val fragmentManager: FragmentManager,
    private val containerId: Int,
) {
    /** Gives the root fragment of each tab and sees every fragment that is shown. */
    interface RootFragmentListener {
        /** The number of root fragments the listener gives. */
        val rootIndex: Int

        fun createRootFragment(index: Int): Fragment

        /** Called for each fragment before it is shown. */
        fun bindFragmentHost(fragment: Fragment)
    }

    /**
     * Read only by init, which creates this many stacks; a later change does not resize them.
     */
    private var tabCount = 1
    /**
     * init needs it when there is no saved state, and bind hands it every fragment that is added
     * or attached again.
     */
    private var rootFragmentListener: RootFragmentListener? = null
    /**
     * Optional; when null, a failed transaction is rethrown without a log.
     */
    private var logger: LogsDomainMapper? = null
    /**
     * Index i holds the tags of tab i, bottom first; the list is empty until init runs.
     */
    private val stacks = mutableListOf<ArrayDeque<String>>()
    /**
     * Counts every tag made across all tabs, so no tag repeats even for the same fragment class;
     * it is saved and restored with the stacks for the same reason.
     */
    private var tagCount = 0

    /**
     * Index into stacks; only init sets it, from its argument or from saved state.
     */
    var currentStackIndex = 0
        private set

    /** True when the current stack holds only its root fragment. */
    val isRootFragment: Boolean
        get() = (stacks.getOrNull(currentStackIndex)?.size ?: 0) <= 1

    /**
     * Looks up the top tag of the current stack in the fragment manager; null before init, on an
     * empty stack, or when no fragment has that tag.
     */
    val currentFragment: Fragment?
        get() = stacks.getOrNull(currentStackIndex)?.lastOrNull()?.let { fragmentManager.findFragmentByTag(it) }

    fun setTabCount(count: Int) {
        tabCount = count
    }

    fun setRootFragmentListener(listener: RootFragmentListener) {
        rootFragmentListener = listener
    }

    fun setLogsDomainMapper(logger: LogsDomainMapper) {
        this.logger = logger
    }

    /** Restores the stacks from [savedInstanceState], else shows the root of tab [index]. */
    fun init(index: Int, savedInstanceState: Bundle?) {
        // Clearing first makes a second init start from empty stacks instead of adding to the old
        // ones.
        stacks.clear()
        repeat(tabCount) { stacks.add(ArrayDeque()) }
        // The state sits under its own key in the bundle, written there by onSaveInstanceState.
        val saved = savedInstanceState?.getBundle(STATE_KEY)
        if (saved != null) {
            currentStackIndex = saved.getInt(KEY_INDEX)
            tagCount = saved.getInt(KEY_TAG_COUNT)
            // Only the tags come back here and no root fragment is made; lookups by tag then go to
            // whatever fragments the fragment manager holds.
            for (i in 0 until tabCount) {
                saved.getStringArrayList(KEY_STACK + i)?.let { stacks[i].addAll(it) }
            }
            return
        }
        currentStackIndex = index
        // requireNotNull throws IllegalArgumentException with this message when no listener was
        // set.
        val root = requireNotNull(rootFragmentListener) { "setRootFragmentListener before init" }
            .createRootFragment(index)
        // bind runs before push, and push puts the tag on the stack before the transaction is
        // committed; the root never animates.
        commit(animated = false) { add(containerId, bind(root), push(root)) }
    }

    /** Replaces the top fragment of the current stack by [fragment]. */
    fun replaceFragment(fragment: Fragment, options: EventPayload? = null) {
        // Before init, stacks is empty, so this index access throws IndexOutOfBoundsException.
        val stack = stacks[currentStackIndex]
        // The old tag leaves the stack at once. On an empty stack nothing is removed and the new
        // fragment is only added.
        val old = stack.removeLastOrNull()?.let { fragmentManager.findFragmentByTag(it) }
        // Animates only when options is given with animated true; null options mean no animation.
        commit(options?.animated == true) {
            old?.let { remove(it) }
            add(containerId, bind(fragment), push(fragment))
        }
    }

    /** Puts [fragment] on top of the current stack. */
    fun pushFragment(fragment: Fragment, options: EventPayload? = null) {
        // Read before the transaction, so this is the fragment that was on top.
        val old = currentFragment
        commit(options?.animated == true) {
            // Detached, not removed, so it stays in the fragment manager under its tag and
            // popFragment can attach it again.
            old?.let { detach(it) }
            add(containerId, bind(fragment), push(fragment))
        }
    }

    /** Removes the top fragment of the current stack and shows the one under it. */
    fun popFragment(options: EventPayload? = null) {
        val stack = stacks[currentStackIndex]
        // The root is never popped: with one tag or none, nothing happens.
        if (stack.size <= 1) return
        // E.g. for the stack [a1, b2, c3], c3 is dropped and b2, now last, is the fragment shown
        // again.
        val top = fragmentManager.findFragmentByTag(stack.removeLast())
        val previous = fragmentManager.findFragmentByTag(stack.last())
        commit(options?.animated == true) {
            top?.let { remove(it) }
            // The fragment under the popped one goes through bindFragmentHost again before it is
            // attached.
            previous?.let { attach(bind(it)) }
        }
    }

    /**
     * Writes the index, the tag counter and each stack, under keys stack0, stack1 and so on, into
     * one bundle under STATE_KEY, which init reads back.
     */
    fun onSaveInstanceState(outState: Bundle) {
        outState.putBundle(STATE_KEY, Bundle().apply {
            putInt(KEY_INDEX, currentStackIndex)
            putInt(KEY_TAG_COUNT, tagCount)
            stacks.forEachIndexed { i, stack -> putStringArrayList(KEY_STACK + i, ArrayList(stack)) }
        })
    }

    private fun push(fragment: Fragment): String {
        // The counter goes up before it is used, e.g. a fragment of class x.Home made when
        // tagCount is 4 gets the tag x.Home5.
        val tag = "${fragment.javaClass.name}${++tagCount}"
        stacks[currentStackIndex].addLast(tag)
        return tag
    }

    /**
     * Returns the same fragment, so the call can sit inside add.
     */
    private fun bind(fragment: Fragment): Fragment = fragment.also { rootFragmentListener?.bindFragmentHost(it) }

    private fun commit(animated: Boolean, block: FragmentTransaction.() -> Unit) {
        try {
            fragmentManager.beginTransaction().apply {
                // The platform fade animations, for both the entering and the leaving fragment.
                if (animated) setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                block()
            }.commit()
        } catch (e: IllegalStateException) {
            logger?.logError("NavController: transaction failed", e)
            throw e
        }
    }

    private companion object {
        /**
         * Keys of the saved bundle; renaming them loses any state saved under the old names.
         */
        const val STATE_KEY = "navigation.NavController"
        const val KEY_INDEX = "index"
        const val KEY_TAG_COUNT = "tagCount"
        const val KEY_STACK = "stack"
    }
}
