/*
 * Combines one FamilyInfo with its list of FamilyMemberEntity members.
 */
package com.smart.school.api.entity;

import java.util.ArrayList;

public class FamilyInfoEntity {

    private FamilyInfo familyInfo;
    /**
     * Starts as an empty list, so getMembers returns a non-null list unless setMembers is given
     * null.
     */
    private ArrayList<FamilyMemberEntity> members = new ArrayList<FamilyMemberEntity>();

    public FamilyInfo getFamilyInfo() {
        return familyInfo;
    }

    public ArrayList<FamilyMemberEntity> getMembers() {
        return members;
    }

    public void setFamilyInfo(FamilyInfo familyInfo) {
        this.familyInfo = familyInfo;
    }

    public void setMembers(ArrayList<FamilyMemberEntity> members) {
        this.members = members;
    }
}
