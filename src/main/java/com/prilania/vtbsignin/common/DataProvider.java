package com.prilania.vtbsignin.common;

import com.prilania.vtbsignin.utils.VTBTimeUtils;

import java.util.ArrayList;
import java.util.List;

/** The days a goal can repeat on: the weekly list and the monthly list. */
public class DataProvider {

    public static List<String> getListOne() {
        List<String> list = new ArrayList<>();
        // The numbers 1 to 7 follow Calendar's numbering, so the list runs from 日 to 六, Sunday
        // first.
        for (int i = 1; i <= 7; i++) {
            list.add(VTBTimeUtils.getWeek(i));
        }
        return list;
    }

    public static List<String> getListTwo() {
        List<String> list = new ArrayList<>();
        // Always 31 entries, whatever the month.
        for (int i = 1; i <= 31; i++) {
            list.add(i + "");
        }
        return list;
    }
}
