/*
 * Renders one certification step card and wires its clicks. bindCert works out a step state from
 * the item and the item before it, and uses that state as the drawable level of the card
 * background, the icon and the button. It picks the icon and label by position: 1 personal, 2
 * contact, 3 work, and anything else identity. It then passes the same state to handleItemClick
 * for both the whole card and the button. That state decides whether a tap does nothing or, for a
 * logged-in user, opens the activity for that position.
 */
package com.prinevia.kotlin.fragment.certfication

import android.annotation.SuppressLint
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.melmetra.R
import com.melmetra.common.AppSession
import com.melmetra.view.certification.ContactInfoActivity
import com.melmetra.view.certification.JobInfoActivity
import com.melmetra.view.certification.PersonalInfoActivity
import com.melmetra.widget.toast.ToastUtils
import com.prinevia.kotlin.activity.InfoFillActivity
import com.prinevia.kotlin.data.CertBean
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.sdk25.coroutines.onClick
import org.jetbrains.anko.textColor

class CertViewHolder(view: View): RecyclerView.ViewHolder(view){

    private fun showLoginPrompt() {
        ToastUtils.show(R.string.please_login_first)
    }

    /**
     * currentStep is the 0/1/2 state from bindCert, and clickedItemIndex is the adapter position.
     * Because the position picks the target activity, indexes outside 0..3 get a listener that
     * does nothing.
     */
    private fun handleItemClick(currentStep: Int,
                                clickedItemIndex: Int,
                                view: View?) {
        when(currentStep){
            // A locked step still gets a listener, but it is empty. It replaces any handler left
            // on this recycled view by an earlier bind, so a locked card cannot open a form.
            0 -> {
                view?.onClick {
                }
            }
            else -> {
                view?.onClick {
                    // Login is checked when the tap happens, not at bind time, so a login made
                    // after the list was drawn takes effect without rebinding.
                    if (AppSession.get().isLogin) {
                        when (clickedItemIndex) {
                            0 -> {
                                val intent = Intent(view.context, InfoFillActivity::class.java)
                                intent.putExtra("info no", clickedItemIndex)
                                // The flag is true only when the step is already complete (state
                                // 2), so an unlocked but unfilled step (state 1) opens the form
                                // with the flag set to false.
                                intent.putExtra("need obtain data", currentStep == 2)
                                ContextCompat.startActivity(view.context, intent, null)
                            }
                            1 -> {
                                val intent = Intent(view.context, PersonalInfoActivity::class.java)
                                intent.putExtra("need obtain data", currentStep == 2)
                                ContextCompat.startActivity(view.context, intent, null)
                            }
                            2 -> {
                                val intent = Intent(view.context, ContactInfoActivity::class.java)
                                intent.putExtra("need obtain data", currentStep == 2)
                                ContextCompat.startActivity(view.context, intent, null)
                            }
                            3 -> {
                                val intent = Intent(view.context, JobInfoActivity::class.java)
                                intent.putExtra("need obtain data", currentStep == 2)
                                ContextCompat.startActivity(view.context, intent, null)
                            }
                        }
                    } else {
                        showLoginPrompt()
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindCert(position: Int,
                 curr: CertBean,
                 previousCert: CertBean?){
        /*对应background的level:本身完成时为2,第一个或前一个完成时为1,否则为0*/
        val currentStep = if (curr.isComplete) {
            2
        } else if (position == 0) {
            1
        } else {
            // Only an explicit true on the predecessor unlocks the step. For example, position 2
            // that is incomplete gets 1 when position 1 is complete and 0 when position 1 is not.
            if (previousCert?.isComplete==true){
                1
            } else{
                0
            }
        }

        val linearLayout = itemView.findViewById(R.id.linear_layout_cert) as LinearLayout
        // The safe call skips layouts that have no background. The level picks the matching state
        // in a level-list style drawable.
        linearLayout.background?.level = currentStep

        val imageViewIcon = itemView.findViewById(R.id.imageview_icon) as ImageView
        imageViewIcon.imageResource = when(position){
            1 -> R.drawable.cert_status_personal_icon_level
            2 -> R.drawable.cert_status_contact_icon_level
            3 -> R.drawable.cert_status_work_icon_level
            else -> R.drawable.cert_status_identity_icon_level
        }
        // The level is set after imageResource because assigning a new resource replaces the
        // drawable, and a new drawable would drop any earlier level.
        imageViewIcon.drawable.level = currentStep

        val textViewDesc = itemView.findViewById(R.id.text_view_desc) as TextView
        textViewDesc.setText(when(position){
            1 -> R.string.textview_field_personal_info
            2 -> R.string.textview_field_contract_info
            3 -> R.string.textview_field_professional_info
            else -> R.string.textview_field_identity_info
        })
        textViewDesc.setTextColor(
                when (currentStep) {
                    0 -> ContextCompat.getColor(textViewDesc.context, R.color.text_purple_little)
                    else -> ContextCompat.getColor(textViewDesc.context, R.color.text_purple)
                }
        )

        val textViewCheckResult = itemView.findViewById(R.id.text_view_check_result) as TextView
        // The check result text is hidden on every bind, so a recycled row never shows one.
        textViewCheckResult.visibility = View.GONE

        val buttonStep = itemView.findViewById(R.id.button_step) as Button
        buttonStep.background?.level = currentStep
        buttonStep.textColor = ContextCompat.getColor(buttonStep.context, R.color.text_white)
        // The step number shown is one-based, so position 0 reads as step 1.
        buttonStep.text = String.format(buttonStep.context.getString(R.string.button_step), position+1)

        /*对整个卡片和button进行点击处理*/
        handleItemClick(currentStep, position, itemView)
        // The card and the button share the same handler logic, and each bind replaces the
        // listeners from the previous item.
        handleItemClick(currentStep, position, buttonStep)
    }

}
