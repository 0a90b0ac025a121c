/*
 * Lists library loan records, one row per Libraryresponse.Datum, with each field shown as a
 * labelled line of text. onCreateViewHolder inflates the row and records its Context. Each
 * ViewHolder hides some lines by pageNo while it is being built, and onBindViewHolder then fills
 * all ten TextViews, whether they are visible or not. With pageNo "2" the days and late-charge
 * lines are hidden; with any other value the renew-count line is hidden instead.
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
import com.smart.school.parent.responsesP.Libraryresponse

class LibraryAdapter(private val list: List<Libraryresponse.Datum>, private val pageNo: String) :
    RecyclerView.Adapter<LibraryAdapter.ViewHolder>() {

    private var context: Context? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.library_adapter, parent, false)
        context = view.context

        return ViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, i: Int) {

        // Each line is a fixed label joined to the field's value; for example, a swId of 12 gives
        // "Issue Id  : 12". Every field is asserted non-null, so any missing value throws while
        // that row is bound.
        holder.issue_id.text ="Issue Id  : "+ list[i].swId!!

        holder.isbn_no.text ="Isbn No  : "+ list[i].isbnNo!!

        holder.book.text ="Book : "+ list[i].book!!

        holder.issue_date.text ="Issue Date : "+ list[i].issueDate!!

        holder.renew_date.text ="Renew Date : "+ list[i].renew_date!!

        // The dueDate field is shown under the "Return Date" label.
        holder.due_date.text ="Return Date : "+ list[i].dueDate!!
        holder.days.text ="Days : "+ list[i].days!!

        holder.late_charge.text ="Late Charge : "+ list[i].lateCharge!!

        holder.no_of_renew.text ="No of Renew : "+ list[i].no_of_renew!!

        holder.status.text ="Status : "+ list[i].status!!


    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal var issue_id: TextView
        internal var isbn_no: TextView
        internal var book: TextView
        internal var issue_date: TextView
        internal var renew_date: TextView
        internal var due_date: TextView
        internal var days: TextView
        internal var late_charge: TextView
        internal var no_of_renew: TextView
        internal var status: TextView

        init {
            issue_id = view.findViewById(R.id.issue_id)
            isbn_no = view.findViewById(R.id.isbn_no)
            book = view.findViewById(R.id.book)
            issue_date = view.findViewById(R.id.issue_date)
            renew_date = view.findViewById(R.id.renew_date)
            due_date = view.findViewById(R.id.due_date)
            days = view.findViewById(R.id.days)
            late_charge = view.findViewById(R.id.late_charge)
            no_of_renew = view.findViewById(R.id.no_of_renew)
            status = view.findViewById(R.id.status)
            // Visibility is decided once per holder, at creation, because pageNo is fixed for the
            // adapter. Rebinding never changes it, so all rows of one list show the same set of
            // lines.
            if(pageNo == "2")
            {
                days.visibility = View.GONE
                late_charge.visibility = View.GONE
            }
            else
            {
                no_of_renew.visibility = View.GONE
            }
        }
    }
}
