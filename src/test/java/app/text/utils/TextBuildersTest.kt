/*
 * Checks the TextBuilders helpers on fixed inputs: a scaled float, a label appended for a bare
 * RecyclerView, a class name, a char after null, a parser's position, and a builder made from
 * null.
 */
package app.text.utils

import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.LocalDate
import org.xmlpull.v1.XmlPullParserFactory
import java.io.StringReader

@RunWith(RobolectricTestRunner::class)
class TextBuildersTest {
    @Test
    fun helpersReturnWhatTheirCommentsSay() {
        assertEquals(10f, TextBuilders.scaleValue(5f, 2f, 3f, 1f))
        // A new RecyclerView has no adapter and no layout manager, which gives the two nulls in
        // the label.
        val list = RecyclerView(RuntimeEnvironment.getApplication())
        val builder = StringBuilder("list:")
        assertEquals("list: $list, adapter:null, layout:null, context:${list.context}", TextBuilders.appendRecyclerLabel(list, builder))
        assertEquals("x: org.threeten.bp.LocalDate", TextBuilders.appendClassName(LocalDate.MIN, StringBuilder("x: ")))
        assertEquals("nullc", TextBuilders.appendChar(null, 'c'))
        val parser = XmlPullParserFactory.newInstance().newPullParser().apply { setInput(StringReader("<a/>")) }
        val before = StringBuilder("b ")
        assertEquals("b " + parser.positionDescription + "!", TextBuilders.appendParserPosition(parser, before, "!"))
        // appendParserPosition writes into the builder it is given, and it returns that same text.
        assertEquals("b " + parser.positionDescription + "!", before.toString())
        assertEquals("null", TextBuilders.newBuilder(null).toString())
    }
}
