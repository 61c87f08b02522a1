package com.lanlatra.basic.mvp

import app.basic.mvp.RequiresPresenter

/**
 * Builds the presenters that the owner's [RequiresPresenter] names, each from the constructor
 * that takes the owner.
 */
class PresenterProviders private constructor(private val owner: Any) {

    private val presenters by lazy {
        val classes = owner.javaClass.getAnnotation(RequiresPresenter::class.java)?.value
            ?: throw IllegalStateException("${owner.javaClass.name} has no @RequiresPresenter")
        classes.map { cls ->
            cls.java.constructors.first { it.parameterTypes.size == 1 && it.parameterTypes[0].isInstance(owner) }
                .newInstance(owner)
        }
    }

    fun get(index: Int): Any = presenters[index]

    companion object {
        fun of(owner: Any) = PresenterProviders(owner)
    }
}
