package cc.mirifen.mall.iservice.prepay;

import cc.mirifen.framework.common.utils.page.PageForm;
import cc.mirifen.mall.entity.prepay.PrepayCardPlanLogEntity;

import com.github.pagehelper.PageInfo;

import java.util.Date;

/**
 * Stand-in for the mall service's interface (outside code), served by the back-end stand-in.
 */
public interface PrepayCardPlanLogInterface {
    PageInfo<PrepayCardPlanLogEntity> getCardPlanLog(PageForm pageForm, Date planDate, Integer status);
}
