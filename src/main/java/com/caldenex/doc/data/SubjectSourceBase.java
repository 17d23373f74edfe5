package com.caldenex.doc.data;

import android.content.Context;

import com.caldenex.doc.model.DepartmentGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The subjects a consultation can be filed under, grouped, as the subject dialog lists them; built
 * from the department groups kept by {@link DepartmentData}.
 */
public class SubjectSourceBase {

    protected final List<Group> groups = new ArrayList<Group>();

    public SubjectSourceBase(Context context) {
        DepartmentData data = new DepartmentData(context);
        for (int i = 0; i < data.groups.size(); i++) {
            DepartmentGroup g = (DepartmentGroup) data.groups.get(i);
            Group group = new Group(g.getId(), g.getName());
            for (int j = 0; j < g.children.size(); j++) group.items.add(new Item(g.getChildId(j), g.getChildName(j)));
            groups.add(group);
        }
    }

    /** A subject group. */
    public static class Group {
        final long id;
        final String name;
        public final List<Item> items = new ArrayList<Item>();

        Group(long id, String name) {
            this.id = id;
            this.name = name;
        }

        public long getId() { return id; }
        public String getName() { return name; }
    }

    /** A subject. */
    public static class Item {
        final long id;
        final String name;

        Item(long id, String name) {
            this.id = id;
            this.name = name;
        }

        public long getId() { return id; }
        public String getName() { return name; }
    }
}
