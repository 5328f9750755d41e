/*
 * Holds one contact row for a selectable list: id, name and phone are fixed at construction, plus
 * a checked flag that can be toggled and a title flag that can only be turned on.
 */
package com.vallabex.presenter.model;

import java.util.Arrays;

public class ContactItem {
    private String id;
    private String name;
    private String phone;
    private byte[] contactImage=null;
    private boolean isChecked=false;
    private boolean isTitle=false;

    public ContactItem(String id, String name, String phone) {
        this.id = id;
        this.name = name;
        this.phone = phone;
    }

    public final boolean isChecked() {
        return isChecked;
    }

    public final String getName() {
        return name;
    }

    public final String getPhone() {
        return phone;
    }

    public final boolean isTitle() {
        return isTitle;
    }

    public final void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * No method clears the flag, so an item marked as a title stays one.
     */
    public final void markAsTitle() {
        isTitle = true;
    }

    @Override
    public final String toString() {
        return "ContactItem{id='" + id + "', name='" + name + "', phone='" + phone + "', contactImage=" + Arrays.toString(contactImage) + ", isChecked=" + isChecked + ", isTitle=" + isTitle + "}";
    }
}
