package cc.mirifen.mall.iservice.prepay;

import cc.mirifen.framework.common.utils.page.PageForm;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.prepay.PrepayCardEntity;
import cc.mirifen.mall.entity.prepay.PrepayCardExportVO;
import cc.mirifen.mall.entity.prepay.PrepayCardVo;

import com.github.pagehelper.PageInfo;

import java.util.List;

/**
 * Stand-in for the mall service's interface (outside code), served by the back-end stand-in.
 */
public interface PrepayCardInterface {
    boolean batchIsUsed(Integer batchId);

    PageInfo<PrepayCardEntity> getViewList(PrepayCardEntity card, PageForm pageForm);

    List<PrepayCardExportVO> getViewList(PrepayCardEntity card);

    int setCardExpireTime(PrepayCardVo prepayCardVo);

    BaseJsonVo execPrepayRecommends(String orderMainNo, String openId, String phone);
}
