/*
 * Checks the generated data binding mapper against every layout it knows. Each tagged layout must
 * inflate to the binding class named after it and map back to its id. Bad tags and unknown ids
 * must fail as expected.
 */
package com.torletor.chatbot

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataBinderMapperImplTest {
    private val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())

    @Test
    fun everyLayoutInflatesToItsBinding() {
        // sKeys pairs tags such as layout/fragment_home_0 with layout ids. The fixed count of 107
        // fails as soon as a binding layout is added or removed.
        val tags = DataBinderMapperImpl.InnerLayoutIdLookup.sKeys
        assertEquals(107, tags.size)
        for ((tag, layoutId) in tags) {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, null, false)
            val name = tag.removePrefix("layout/").removeSuffix("_0")
            // Derives the expected class name from the tag: layout/fragment_home_0 becomes
            // fragment_home, then FragmentHomeBindingImpl.
            val expected = name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "BindingImpl"
            assertEquals(tag, expected, binding.javaClass.simpleName)
            assertEquals(layoutId, DataBinderMapperImpl().getLayoutId(tag))
        }
    }

    @Test
    fun wrongOrMissingTagIsRejectedAndUnknownLayoutIsNotOurs() {
        val mapper = DataBinderMapperImpl()
        val view = View(RuntimeEnvironment.getApplication())
        // A view with no tag is rejected with this message.
        assertEquals("view must have a tag",
            runCatching { mapper.getDataBinder(null, view, R.layout.activity_main) }.exceptionOrNull()?.message)
        view.tag = "layout/fragment_home_0"
        // A tag naming a different layout than the id given throws IllegalArgumentException. An id
        // of 0 belongs to no layout of this mapper and gives null.
        assertEquals(IllegalArgumentException::class.java,
            runCatching { mapper.getDataBinder(null, view, R.layout.activity_main) }.exceptionOrNull()?.javaClass)
        assertNull(mapper.getDataBinder(null, view, 0))
        assertEquals("viewModel", mapper.convertBrIdToString(BR.viewModel))
    }
}
