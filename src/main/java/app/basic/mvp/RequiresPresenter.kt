package app.basic.mvp

import kotlin.reflect.KClass

/**
 * The presenters a view needs; each is built with the view as its only argument.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class RequiresPresenter(vararg val value: KClass<*>)
