/*
 * Shows an alert dialog with one text field that is prefilled from the fragment arguments, and
 * hands the entered text back to the host. On OK, the hosting activity and the parent fragment are
 * each checked for TextInputListener. If both implement it, both receive the text together with
 * this fragment's tag. Once the dialog is shown, the cursor moves to the end of the text and the
 * soft keyboard is requested.
 */
package com.tortevex.core.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.tortevex.core.R

class TextInputDialogFragment : DialogFragment() {

    interface TextInputListener {
        fun onTextEntered(text: String, tag: String?)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = activity!!.layoutInflater.inflate(R.layout.dialog_edit_text, null, false)
        // The field is prefilled only on first creation, so a recreated dialog does not reset its
        // text to the argument.
        if (savedInstanceState == null) {
            view.findViewById<EditText>(R.id.editText)!!.setText(arguments?.getString(PARAM_TEXT))
        }
        // The containsKey check matters because getInt returns 0 for a missing key, and that 0
        // would otherwise be applied as the input type.
        arguments?.takeIf { it.containsKey(PARAM_INPUT_TYPE) }?.getInt(PARAM_INPUT_TYPE)?.let { inputType ->
            view.findViewById<EditText>(R.id.editText)!!.inputType = inputType
        }
        val title = arguments?.getString(PARAM_TITLE)
        val dialog = AlertDialog.Builder(context!!, R.style.Theme_Fitify_Dialog)
            .setTitle(title)
            .setView(view)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val text = view.findViewById<EditText>(R.id.editText)!!.text.toString()
                (activity as? TextInputListener)?.onTextEntered(text, tag)
                (parentFragment as? TextInputListener)?.onTextEntered(text, tag)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
        // The selection and keyboard request run on show, once the dialog's window exists, rather
        // than at creation.
        dialog.setOnShowListener {
            view.findViewById<EditText>(R.id.editText)!!.apply {
                setSelection(text.length)
                // Auto open keyboard
                val inputMethodManager =
                    this@TextInputDialogFragment.context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.showSoftInput(view.findViewById(R.id.editText), InputMethodManager.SHOW_IMPLICIT)
            }
        }
        return dialog
    }

    /**
     * These are argument keys read in onCreateDialog; PARAM_INPUT_TYPE holds an int applied as the
     * field's inputType.
     */
    companion object {
        const val PARAM_TITLE = "title"
        const val PARAM_TEXT = "text"
        const val PARAM_INPUT_TYPE = "input_type"
    }
}
