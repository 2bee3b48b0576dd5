/*
 * A data class carrying one completion flag for each certification entry.
 */
package com.prinevia.kotlin.data

data class CertBean(val isComplete: Boolean)
