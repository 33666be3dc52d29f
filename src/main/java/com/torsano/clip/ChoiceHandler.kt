/*
 * The category choices of a clip: each category of the clip (ChoiceItemState), and the handler
 * that passes a tapped one to the categories controller, which tells its listener the category
 * list, the selected category and the chosen one's key.
 */
package com.torsano.clip

import com.torsano.cache.Choice
import com.torsano.cache.ChoiceListener
import com.torsano.domain.entities.Category

data class ChoiceItemState(val category: Category, val clickable: Boolean) : Choice {
    override val label: String get() = category.displayTitle
    val categoryKey: String get() = category.id
}

class ChoiceHandler(val controller: CategoriesController) : ChoiceListener {
    fun interface CategoriesListener {
        fun onCategoriesChanged(categories: List<Category>, selected: Category?, chosenKey: String)
    }

    class CategoryState(val categories: List<Category>)

    class CategoriesController(categories: List<Category>) {
        var categoriesListener: CategoriesListener? = null
        val categoryState = CategoryState(categories)
        var selectedCategory: Category? = null
    }

    override fun onChoiceSelected(choice: Choice) {
        val item = choice as? ChoiceItemState ?: return
        controller.selectedCategory = item.category
        controller.categoriesListener?.onCategoriesChanged(controller.categoryState.categories, controller.selectedCategory, item.categoryKey)
    }
}
