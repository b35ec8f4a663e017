/*
 * Supplies a configuration value and serves as a task continuation. get first reads
 * ConfigRegistries.registry and then returns readValue() of FlagProvider.instance.current(). apply
 * reads StateHolder.value and returns -1 for every task it is given.
 */
package order.remote

import flags.FlagProvider

import config.ConfigValueSupplier
import config.ConfigRegistry
import config.ConfigRegistries

import tasks.TaskContinuation
import tasks.TaskHandle

import state.StateHolder

internal class OrderInputMapper(

) : ConfigValueSupplier, TaskContinuation {

    override fun get(): Any {
        // Touching the registry makes sure its holder class is initialised first
        val registry: ConfigRegistry = ConfigRegistries.registry
        return FlagProvider.instance.current().readValue()
    }

    override fun apply(task: TaskHandle): Any {
        val value = StateHolder.value
        return -1
    }

    companion object {
        /**
         * Five shared instances are created when the companion loads, and createOrderRemoteService
         * passes primary.
         */
        @JvmField
        val primary = OrderInputMapper()

        @JvmField
        val secondary = OrderInputMapper()

        @JvmField
        val tertiary = OrderInputMapper()

        @JvmField
        val quaternary = OrderInputMapper()

        @JvmField
        val fallback = OrderInputMapper()
    }
}
