/*
 * RecyclerView subclass adding no behaviour; it forwards context and attributes with default style
 * 0.
 */
package com.quarera.photoprint.smartlookmanager.blacklists

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

class BlacklistedRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    RecyclerView(context, attrs, 0)
