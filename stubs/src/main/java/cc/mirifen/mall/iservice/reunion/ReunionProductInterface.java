package cc.mirifen.mall.iservice.reunion;

import cc.mirifen.framework.common.utils.page.PageForm;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.reunion.ReunionProductEntity;

import com.github.pagehelper.PageInfo;

/**
 * Stand-in for the mall service's interface (outside code), served by the back-end stand-in.
 */
public interface ReunionProductInterface {
    PageInfo<ReunionProductEntity> productList(String bindCode, PageForm pageForm);

    BaseJsonVo saveProdcts(ReunionProductEntity entity);

    BaseJsonVo deleteProdct(Integer id);

    BaseJsonVo copyProdcts(String bindCode, String copyFromBindCode);
}
