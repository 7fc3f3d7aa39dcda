package cc.mirifen.mall.iservice.scrollpic;

import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.scrollpic.MallScrollPicEntity;
import cc.mirifen.mall.entity.scrollpic.MallScrollPicVo;

import com.github.pagehelper.PageInfo;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface MallScrollPicInterface {

    PageInfo<MallScrollPicVo> getMallScrollPicList(Integer currentPage, Integer pageSize, String platformId, MallScrollPicEntity mallScrollPicEntity);

    BaseJsonVo saveMallScrollPic(MallScrollPicEntity mallScrollPicEntity);

    BaseJsonVo updateMallScrollPic(MallScrollPicEntity mallScrollPicEntity);
}
