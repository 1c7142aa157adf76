/*
 * Acts as a function that resolves AppDatabase from the global Koin container, using the given
 * qualifier and parameters. Calling it before Koin has started throws IllegalStateException.
 */
package injection

import com.drarirel.casttotv.screenmirroring.database.AppDatabase
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class DatabaseProvider(
    val qualifier: Qualifier?,
    val parameters: (() -> ParametersHolder)?
) : Function0<Any> {

    val clazz: Class<*> = AppDatabase::class.java

    override fun invoke(): Any {
        val kClass = clazz.kotlin
        val koin = GlobalContext.getOrNull()
            ?: throw IllegalStateException("KoinApplication has not been started")
        return koin.get(kClass, qualifier, parameters)
    }
}
