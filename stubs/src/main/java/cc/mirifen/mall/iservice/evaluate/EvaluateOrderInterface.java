package cc.mirifen.mall.iservice.evaluate;

import cc.mirifen.mall.entity.evaluate.EvaluateOrderEntity;
import cc.mirifen.mall.entity.evaluate.EvaluateOrderProductEntity;

import com.github.pagehelper.PageInfo;

import java.util.List;

/**
 * Stand-in for the mall service's interface (outside code), served by the back-end stand-in.
 */
public interface EvaluateOrderInterface {
    PageInfo<EvaluateOrderEntity> getEvaluateOrderListByPage(Integer currentPage, Integer pageSize, EvaluateOrderEntity evaluateOrderEntity);

    EvaluateOrderEntity getEvaluateOrderDetail(EvaluateOrderEntity evaluateOrderEntity);

    List<EvaluateOrderProductEntity> getEvaluateOrderProductList(EvaluateOrderProductEntity evaluateOrderProductEntity);

    PageInfo<EvaluateOrderProductEntity> getEvaluateOrderProductListByPage(Integer currentPage, Integer pageSize, EvaluateOrderProductEntity evaluateOrderProductEntity);
}
