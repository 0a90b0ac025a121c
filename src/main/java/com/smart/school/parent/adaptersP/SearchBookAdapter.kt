/*
 * Shows library book search results, one row per SearchBookResponse.Datum. Each row shows the
 * alias on its own, plus labelled lines for the book name, ISBN number and copy count. The result
 * list is fixed when the adapter is built.
 */
package com.smart.school.parent.adaptersP

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.smart.school.R
import com.smart.school.parent.responsesP.SearchBookResponse

class SearchBookAdapter(private val list: List<SearchBookResponse.Datum>) :
    RecyclerView.Adapter<SearchBookAdapter.ViewHolder>() {
    /**
     * The context is taken from the inflated row in onCreateViewHolder and is null before that.
     */
    private var context: Context? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.search_book_adapter, parent, false)
        context = view.context
        return ViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, i: Int) {

        // copy, isbnNo and bookName are forced with !!, so a search result missing any of them
        // throws NullPointerException during binding. For example, a copy of 3 is shown as "No of
        // Copy  : 3".
        holder.copy.text = "No of Copy  : "+list[i].copy!!

        holder.isbn_no.text = "Isbn No  : "+list[i].isbnNo!!

        holder.book.text = "Book : "+list[i].bookName!!

        // alias is not forced, so a missing alias leaves the view empty instead of crashing.
        holder.alias.text = list[i].alias

    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal var alias: TextView
        internal var isbn_no: TextView
        internal var book: TextView
        internal var copy: TextView


        init {
            alias = view.findViewById<View>(R.id.alias) as TextView
            isbn_no = view.findViewById<View>(R.id.isbn_no) as TextView
            book = view.findViewById<View>(R.id.book) as TextView
            copy = view.findViewById<View>(R.id.copy) as TextView


        }
    }
}
