package cc.mirifen.active.iservice.groupon;

import cc.mirifen.active.entity.groupon.GrouponConfigEntity;
import cc.mirifen.active.entity.groupon.GrouponDetailExportVo;
import cc.mirifen.active.entity.groupon.GrouponEntity;
import cc.mirifen.active.entity.groupon.GrouponQueryVo;
import cc.mirifen.framework.common.vo.BaseJsonVo;

import com.github.pagehelper.PageInfo;

import java.util.List;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface GrouponInterface {

    PageInfo<GrouponQueryVo> getGrouponQueryVoList(GrouponQueryVo grouponQueryVo);

    PageInfo<GrouponDetailExportVo> getGrouponDtailList(GrouponQueryVo grouponQueryVo);

    GrouponEntity getGrouponEntity(String inviteId);

    List<GrouponDetailExportVo> getGrouponDetailExportVoList(GrouponQueryVo grouponQueryVo);

    BaseJsonVo creatGroup(GrouponEntity grouponEntity);

    String getLink(String inviteId);

    BaseJsonVo setPrize(String inviteId);

    int saveGrouponConfig(GrouponConfigEntity grouponConfigEntity);

    GrouponConfigEntity getGrouponConfig(String activeNo);
}
