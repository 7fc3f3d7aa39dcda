package cc.mirifen.active.iservice.active;

import cc.mirifen.active.entity.active.ActiveIndexEntity;
import cc.mirifen.framework.common.utils.page.PageForm;
import cc.mirifen.framework.common.vo.BaseJsonVo;

import com.github.pagehelper.PageInfo;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface ActiveIndexInterface {

    BaseJsonVo saveActiveIndex(ActiveIndexEntity activeIndexEntity);

    int deleteByPrimaryKey(Integer id);

    PageInfo<ActiveIndexEntity> getActiveIndexList(PageForm pageForm, Integer platformGroupId, String activeNo);
}
