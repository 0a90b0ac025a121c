/*
 * Fills the shared tab-and-pager screen with three library pages, which the position lambda builds
 * anew each time the pager asks for one.
 */
package com.smart.school.parent.fragmentsP

/**
 * The child's library: the issued books (LIBRARY page_no "1"), the renewed books (page_no "2")
 * and the book search (SearchBookFragment, page_no "3").
 */
class LibraryTabFragment : TabPagesFragment(listOf("Issued Books", "Renewed Books", "Search Book"), { position ->
    when (position) {
        0 -> LibraryBooksP.newInstance("1")
        1 -> LibraryBooksP.newInstance("2")
        else -> SearchBookFragment()
    }
})
