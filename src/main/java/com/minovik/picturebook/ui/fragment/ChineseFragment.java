/*
 * Reuses EnglishFragment's list unchanged, only setting its language field to 0.
 */
package com.minovik.picturebook.ui.fragment;

/**
 * 中文：英文页的列表，语言为 0
 */
public class ChineseFragment extends EnglishFragment {

    public ChineseFragment() {
        language = 0;
    }
}
