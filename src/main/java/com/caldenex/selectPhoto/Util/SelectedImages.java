package com.caldenex.selectPhoto.Util;

import com.caldenex.selectPhoto.adapter.SelectionListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The pictures chosen in the picture grid, in the order chosen, up to a maximum count. */
public class SelectedImages {

    /** Path of each chosen picture, mapped to its position in the order of choosing. */
    public static final LinkedHashMap<String, Integer> selectedMap = new LinkedHashMap<String, Integer>();
    private static final List<SelectionListener> listeners = new ArrayList<SelectionListener>();
    private static int maxCount = 3;

    public static void setMaxCount(int count) {
        maxCount = count;
    }

    public static boolean isSelected(String path) {
        return selectedMap.containsKey(path);
    }

    /** Chooses or un-chooses a picture; false when choosing it would pass the maximum. */
    public static boolean toggle(String path) {
        if (selectedMap.containsKey(path)) {
            selectedMap.remove(path);
            int position = 0;
            for (Map.Entry<String, Integer> entry : selectedMap.entrySet()) entry.setValue(position++);
        } else {
            if (selectedMap.size() >= maxCount) return false;
            selectedMap.put(path, selectedMap.size());
        }
        notifyListeners();
        return true;
    }

    public static void clear() {
        selectedMap.clear();
        notifyListeners();
    }

    public static void addListener(SelectionListener l) {
        if (l != null && !listeners.contains(l)) listeners.add(l);
    }

    public static void removeListener(SelectionListener l) {
        listeners.remove(l);
    }

    private static void notifyListeners() {
        for (SelectionListener l : new ArrayList<SelectionListener>(listeners)) l.onSelectionChanged(selectedMap.size());
    }
}
