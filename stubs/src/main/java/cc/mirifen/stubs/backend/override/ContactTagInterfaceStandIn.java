package cc.mirifen.stubs.backend.override;

import cc.mirifen.qiyeweixin.entity.tag.ContactTagEntity;
import cc.mirifen.qiyeweixin.entity.tag.ContactTagGroupEntity;
import cc.mirifen.qiyeweixin.entity.tag.NewTagItemVo;
import cc.mirifen.stubs.backend.BackendStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Part of the back-end stand-in: a new tag item makes its tag group (when it names no groupId)
 * and one tag per name; saveTag(tagId) answers the stored tag.
 */
public class ContactTagInterfaceStandIn {

    private final BackendStore store;

    public ContactTagInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    public List<ContactTagEntity> saveTagItem(NewTagItemVo tagItemVo) {
        String groupId = tagItemVo.getGroupId();
        if (groupId == null || groupId.isEmpty()) {
            ContactTagGroupEntity group = new ContactTagGroupEntity();
            group.setGroupName(tagItemVo.getGroupName());
            group.setCreateTime(new Date());
            groupId = ((ContactTagGroupEntity) store.save(group)).getGroupId();
        }
        List<ContactTagEntity> tags = new ArrayList<>();
        if (tagItemVo.getTagNames() != null) {
            for (String name : tagItemVo.getTagNames()) {
                ContactTagEntity tag = new ContactTagEntity();
                tag.setGroupId(groupId);
                tag.setTagName(name);
                tag.setCreateTime(new Date());
                tags.add((ContactTagEntity) store.save(tag));
            }
        }
        return tags;
    }

    public ContactTagEntity saveTag(String tagId) {
        if (tagId == null || tagId.isEmpty()) {
            return null;
        }
        List<ContactTagEntity> found = store.find(ContactTagEntity.class, Collections.singletonMap("tagId", tagId));
        return found.isEmpty() ? null : found.get(0);
    }
}
