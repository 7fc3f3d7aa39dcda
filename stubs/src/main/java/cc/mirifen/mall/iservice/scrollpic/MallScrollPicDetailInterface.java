package cc.mirifen.mall.iservice.scrollpic;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.scrollpic.MallScrollPicDetailEntity;

import com.github.pagehelper.PageInfo;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface MallScrollPicDetailInterface {

    PageInfo<MallScrollPicDetailEntity> getMallScrollPicDetailList(Integer currentPage, Integer pageSize, int scrollId, Integer enabled);

    BaseJsonVo saveMallScrollPicDetail(MallScrollPicDetailEntity mallScrollPicDetailEntity);

    BaseJsonVo updateMallScrollPicDetail(MallScrollPicDetailEntity mallScrollPicDetailEntity);
}
