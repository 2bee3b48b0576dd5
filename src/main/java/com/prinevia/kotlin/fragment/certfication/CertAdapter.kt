/*
 * Feeds a fixed list of certification items into a RecyclerView by inflating item_cert rows. Each
 * row is bound with its position, its own item and the item before it (null for the first), and
 * the holder uses these to decide whether the step is unlocked.
 */
package com.prinevia.kotlin.fragment.certfication

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.melmetra.R
import com.prinevia.kotlin.data.CertBean

class CertAdapter(private val certDatas:ArrayList<CertBean>): RecyclerView.Adapter<CertViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CertViewHolder {
        return CertViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_cert,parent,false))
    }

    override fun onBindViewHolder(holder: CertViewHolder, position: Int) {
        holder.bindCert(position, certDatas[position], if(position==0) null else certDatas[position-1])

    }

    override fun getItemCount(): Int {
        return certDatas.size
    }



}
