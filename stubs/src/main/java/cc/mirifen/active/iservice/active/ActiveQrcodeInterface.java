package cc.mirifen.active.iservice.active;

import cc.mirifen.active.entity.active.ActiveQrcodeEntity;
import cc.mirifen.active.vo.ActiveQrcodeVo;
import cc.mirifen.framework.common.vo.BaseJsonVo;

import com.github.pagehelper.PageInfo;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface ActiveQrcodeInterface {

    BaseJsonVo saveActiveQrcode(boolean production, ActiveQrcodeEntity activeQrcodeEntity);

    PageInfo<ActiveQrcodeVo> getActiveQrcodeList(ActiveQrcodeVo activeQrcodeVo);

    ActiveQrcodeEntity getActiveQrcode(Integer id);
}
