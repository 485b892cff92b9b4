/*
 * Builds data view sections from hand-written bytes and checks what DataViewSection decodes: the
 * collection, the sort order, the filters, each view type, search boxes, headers, bar references
 * and container widths. The section helper writes the section's own fields around a test's views.
 * Most tests then read a trailing "next" string to show that the constructor used exactly the
 * section's bytes. Private fields are read by reflection through field, and bars come from
 * BarManager's shared map.
 */
package com.alvetra.caponate.kt.model.section

import com.alvetra.caponate.kt.Bytes
import com.alvetra.caponate.kt.field
import com.alvetra.caponate.kt.model.bar.BarManager
import com.alvetra.caponate.kt.model.bar.Header
import com.alvetra.caponate.kt.model.element.BarElement
import com.alvetra.caponate.kt.model.element.SearchBoxContainerElement
import com.alvetra.caponate.kt.model.element.VerticalContainerElement
import com.alvetra.caponate.kt.model.resource.CollectionResource
import com.alvetra.caponate.kt.model.resource.ResourceManager
import com.alvetra.caponate.kt.model.section.dataviews.ARPoisDataView
import com.alvetra.caponate.kt.model.section.dataviews.CalendarDataView
import com.alvetra.caponate.kt.model.section.dataviews.DataView
import com.alvetra.caponate.kt.model.section.dataviews.DetailDataView
import com.alvetra.caponate.kt.model.section.dataviews.GalleryDataView
import com.alvetra.caponate.kt.model.section.dataviews.ListDataView
import com.alvetra.caponate.kt.model.section.dataviews.OnlineMapDataView
import com.alvetra.caponate.kt.model.section.dataviews.WebDataView
import com.alvetra.caponate.kt.model.section.dataviews.filters.CollectionFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class DataViewSectionTest {

    @Before
    fun setUp() {
        // Two resources: index 0 is the collection "places" that section refers to, and index 1 is
        // the file "pin.png" that a header image resolves to.
        ResourceManager.decode(Bytes().sh(2).b(1).s("places").b(0).s("pin.png").reader())
    }

    /** A data view section after its type byte: no own style, collection 0, then its filters and views. */
    private fun section(views: Int, filters: Bytes.() -> Unit = { b(0) }, body: Bytes.() -> Unit) =
        Bytes().b(0).sh(0).s("name").b(1).apply(filters).b(views).apply(body)

    /** A view's type and id, with no search box, no header and no bars. */
    private fun Bytes.view(type: Int, id: String) = b(type).s(id).b(0, 0, 0)

    /**
     * A view's main container: a width percentage, then zero children.
     */
    private fun Bytes.container(perWidth: Int = 100) = b(perWidth, 0)

    private fun DataViewSection.views(): Map<String, DataView> = field("viewsMap")

    @Test
    fun decodesCollectionFiltersAndEveryViewType() {
        // One filter holding six conditions, each written as a field, an operator byte from 0 to 5
        // and two strings.
        val reader = section(7, filters = { b(1, 6); for (op in 0..5) s("f$op").b(op).s("v", "r") }) {
            view(0, "list").container()
            view(1, "detail").container()
            // A calendar view reads a date field before its container.
            view(2, "calendar").s("date").container()
            // Map and AR views read two strings before their container, and the map also reads two
            // floats and four bytes. Web and gallery views end without a container.
            view(3, "map").s("loc", "pin").f(1f).f(2f).b(10, 1, 20, 0).container()
            view(5, "ar").s("loc", "pin").container()
            view(8, "web").s("url")
            view(6, "gallery").sh(1)
        }.s("next").reader()

        val section = DataViewSection(reader)

        // Reading "next" intact shows that no view read too many or too few bytes.
        assertEquals("next", reader.readString())
        // viewsMap keeps the views in the order they were decoded.
        assertEquals(
            listOf(
                ListDataView::class, DetailDataView::class, CalendarDataView::class, OnlineMapDataView::class,
                ARPoisDataView::class, WebDataView::class, GalleryDataView::class
            ),
            section.views().values.map { it::class }
        )
        // The stack starts out holding only the first decoded view.
        assertEquals(listOf("list"), section.field<List<String>>("viewsIdsStack"))
        assertEquals("places", section.field<CollectionResource>("collection").name)
        // The order byte 1 written by section decodes to DESC.
        assertEquals(CollectionResource.SortType.DESC, section.field("order_type"))
        val filter = section.field<List<CollectionFilter>>("filters").single()
        // Operator bytes 0 to 5 map to OpType values in declaration order, and because the two
        // lists are equal there are exactly six values.
        assertEquals(CollectionFilter.OpType.values().toList(), filter.field<List<CollectionFilter.OpType>>("operator"))
        // Each view's parentSection is the section that decoded it.
        assertSame(section, section.views()["web"]!!.parentSection)
    }

    @Test
    fun badCodesThrow() {
        // View type codes 4 and 7 are rejected with an Error.
        for (type in listOf(4, 7)) {
            assertThrows(Error::class.java) { DataViewSection(section(1) { view(type, "v").container() }.reader()) }
        }
        // Type code 9 fails with NoSuchElementException.
        assertThrows(NoSuchElementException::class.java) { DataViewSection(section(1) { view(9, "v") }.reader()) }
        assertThrows(NoSuchElementException::class.java) {
            // Operator 6, one past the last OpType, also fails with NoSuchElementException.
            DataViewSection(section(0, filters = { b(1, 1).s("f").b(6).s("v", "r") }) {}.reader())
        }
    }

    @Test
    fun searchBoxAndHeaderTitleTypes() {
        val reader = section(3) {
            // The search box flag 1 is followed by its container at 50 %. The header follows:
            // short 1, title type 1 with text resource 7, four bytes, then zero bars.
            b(0).s("one").b(1).container(50).b(1).sh(1).b(1).sh(7).b(1, 2, 3, 4).b(0).container()
            // Title type 2 reads a literal title string.
            b(0).s("two").b(0).b(1).sh(1).b(2).s("Title").b(1, 2, 3, 4).b(0).container()
            // Title type 3 reads nothing further.
            b(0).s("three").b(0).b(1).sh(1).b(3).b(1, 2, 3, 4).b(0).container()
        }.s("next").reader()

        val views = DataViewSection(reader).views()

        assertEquals("next", reader.readString())
        val search = views["one"]!!.field<SearchBoxContainerElement>("searchBar")
        // 50 % of the 720-pixel screen width.
        assertEquals(360f, search.width)
        val headers = listOf("one", "two", "three").map { views[it]!!.field<Header>("header") }
        assertEquals(7.toShort(), headers[0].resource_text)
        assertEquals(listOf<String?>(null, "Title", null), headers.map { it.title })
        // Each header takes 4, the fourth of the bytes 1, 2, 3, 4, as its horizontal value.
        assertEquals(listOf<Byte>(4, 4, 4), headers.map { it.horizontal })
        // Resource 1 from setUp.
        assertEquals("pin.png", headers[2].imageResource!!.fileName)
    }

    @Test
    fun barsAreFoundByIdAndPosition() {
        // Cleared so that only the two bars decoded below exist.
        BarManager.bars.clear()
        // Two bars, each written as a container followed by its id.
        BarManager.decode(Bytes().sh(2).container().s("top").container().s("bottom").reader())
        val reader = section(1) {
            // Three bar references, each an id then a position byte: 0 places the bar on top and 1
            // at the bottom. The id "unknown" has no bar and is dropped.
            b(0).s("list").b(0, 0, 3).s("top").b(0).s("unknown").b(0).s("bottom").b(1).container()
        }.s("next").reader()

        val view = DataViewSection(reader).views()["list"]!!

        assertEquals("next", reader.readString())
        assertEquals(listOf(BarManager.bars["top"]), view.field<List<BarElement>>("topBars"))
        assertEquals(listOf(BarManager.bars["bottom"]), view.field<List<BarElement>>("bottomBars"))
        // Position byte 2 is rejected with an Error.
        assertThrows(Error::class.java) {
            DataViewSection(section(1) { b(0).s("list").b(0, 0, 1).s("top").b(2).container() }.reader())
        }
    }

    @Test
    fun containerWidths() {
        // the screen is 720 pixels wide
        val views = DataViewSection(section(3) {
            view(0, "list").container(50)
            view(3, "map").s("loc", "pin").f(1f).f(2f).b(10, 1, 20, 0).container(50)
            view(5, "ar").s("loc", "pin").b(50, 1, 0).container(100)
        }.reader()).views()

        // 50 % of 720.
        assertEquals(360f, views["list"]!!.field<VerticalContainerElement>("mainContainer").width)
        // The map's container, also written at 50 %, ends at 576, which is 80 % of 720. Its width
        // does not follow the byte the way the list's does.
        assertEquals(576f, views["map"]!!.field<VerticalContainerElement>("mainContainer").width)
        val ar = views["ar"]!!
        val arContainer = ar.field<VerticalContainerElement>("mainContainer")
        // while its container is built, the AR view reports 30 % of its width
        assertEquals(108f, (arContainer.children.single() as VerticalContainerElement).width)
        // 172.8 is 80 % of 216, the same ratio the map's container shows against 720.
        assertEquals(172.8f, arContainer.width, 0.001f)
        // Once the view is built, its own width is the full 720 again.
        assertEquals(720f, ar.width)
    }
}
