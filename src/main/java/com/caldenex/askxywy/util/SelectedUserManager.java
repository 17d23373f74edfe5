/*
 * Keeps one app-wide list of up to 10 users, plus the id of the selected one, in static fields.
 * selectedId, not the check flags, decides which user getSelectedUser returns. A change of
 * selection unchecks the user matching the old id, and selectUser, addUser and updateUser end by
 * re-sorting with SelectUserModel as the comparator.
 */
package com.caldenex.askxywy.util;

import com.caldenex.askxywy.model.entity.SelectUserModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 用户管理
 */
public final class SelectedUserManager {
    public static List<SelectUserModel> selectedUsers=new ArrayList<>();
    /**
     * May be null; lookups then match a user whose id is also null.
     */
    public static String selectedId;
    public static void selectFirst(){
        if (!selectedUsers.isEmpty()){
            selectedUsers.get(0).setCheck(true);
            selectedId=selectedUsers.get(0).getId();
        }

    }

    public static void removeUser(SelectUserModel model){
        if (!selectedUsers.isEmpty()){
            selectedUsers.remove(model);
            // If the removed user was the checked one, the first remaining user becomes checked
            // and selected.
            if (model.isCheck()){
                selectFirst();
            }
        }
    }
    public static void selectUser(int pos){
        if (!selectedUsers.isEmpty()){
            if (selectedUsers.get(pos).isCheck()){
                sortUsers();
            }else {
                selectedUsers.get(pos).setCheck(true);
                // The new user is checked first, then the first user whose id equals the old
                // selectedId is unchecked; only that first match is cleared.
                for (int i=0;i<selectedUsers.size();i++){
                    if (selectedId==null?selectedUsers.get(i).getId()==null:selectedId.equals(selectedUsers.get(i).getId())){
                        selectedUsers.get(i).setCheck(false);
                        break;
                    }
                }
                selectedId=selectedUsers.get(pos).getId();
                sortUsers();
            }
        }
    }
    public static SelectUserModel getSelectedUser(){
        if (!selectedUsers.isEmpty()){
            for (int i=0;i<selectedUsers.size();i++) {
                if (selectedId==null?selectedUsers.get(i).getId()==null:selectedId.equals(selectedUsers.get(i).getId())){
                    return selectedUsers.get(i);
                }
            }
        }
        return null;
    }
    public static void addUser(SelectUserModel model){
        // At the cap of 10, the model is dropped and the selection stays as it was; the list is
        // only re-sorted.
        if (selectedUsers.size()<10){

            selectedUsers.add(model);
        }else {
            sortUsers();
            return;
        }

        for (int i=0;i<selectedUsers.size();i++) {
            if (selectedId==null?selectedUsers.get(i).getId()==null:selectedId.equals(selectedUsers.get(i).getId())){
                selectedUsers.get(i).setCheck(false);
                break;
            }
        }
        // The new model becomes the selection by id; its own check flag is left as the caller set
        // it.
        selectedId=model.getId();
        sortUsers();
    }
    public static void updateUser(int pos,String phone,String name,String papersNum){
        // pos must be a valid index, otherwise get throws IndexOutOfBoundsException before
        // anything changes; the edited user is then selected.
        selectedUsers.get(pos).setPhone(phone);
        selectedUsers.get(pos).setName(name);
        selectedUsers.get(pos).setPapersnum(papersNum);
        selectUser(pos);
    }

    public static void sortUsers(){
        Collections.sort(selectedUsers,new SelectUserModel());
    }
}
