/*
 * Declares an empty class with no members, parameters or behavior.
 */
package com.talritix.carmanager.ui.adapter

class  CustomLoadMoreView
