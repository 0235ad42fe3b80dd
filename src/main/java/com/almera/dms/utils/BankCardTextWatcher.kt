/*
 * Reformats an EditText's content after each edit by dropping spaces, regrouping the digits in
 * fours, and then placing the cursor at the end.
 */
package com.almera.dms.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Groups the digits of a bank card number in fours while it is typed ("6222 0212 3456 7890").
 */
class BankCardTextWatcher(private val editText: EditText) : TextWatcher {
    /**
     * Set while the watcher writes the text itself, since setText calls afterTextChanged again and
     * would otherwise recurse.
     */
    private var formatting = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        if (formatting) return
        val digits = s.toString().replace(" ", "")
        // chunked leaves a shorter last group, so nine digits give "6222 0212 3".
        val grouped = digits.chunked(4).joinToString(" ")
        if (grouped != s.toString()) {
            formatting = true
            editText.setText(grouped)
            editText.setSelection(grouped.length)
            formatting = false
        }
    }
}
