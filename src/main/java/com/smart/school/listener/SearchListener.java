package com.smart.school.listener;

/** The search box's key word listener, under the name the class search screens import (the same as dialog.SearchListener). */
public interface SearchListener extends com.smart.school.dialog.SearchListener {
}
