package com.prinerix.ailover.base

import android.content.Context
import androidx.lifecycle.ViewModel
import java.lang.reflect.ParameterizedType

/** The type arguments <VM, DB> of a BaseActivity or BaseFragment subclass. */
@Suppress("UNCHECKED_CAST")
internal fun <T> Any.typeArgument(index: Int): Class<T> {
    var type = javaClass.genericSuperclass
    while (type !is ParameterizedType) type = (type as Class<*>).genericSuperclass
    return type.actualTypeArguments[index] as Class<T>
}

/** The layout of a binding class: FragmentDiyListBinding (or ...BindingImpl) -> R.layout.fragment_diy_list. */
internal fun Context.layoutOf(binding: Class<*>): Int {
    val name = binding.simpleName.removeSuffix("Impl").removeSuffix("Binding")
        .replace(Regex("([a-z0-9])([A-Z])"), "$1_$2").lowercase()
    return resources.getIdentifier(name, "layout", packageName)
}

internal fun <VM : ViewModel> Any.viewModelClass(): Class<VM> = typeArgument(0)
