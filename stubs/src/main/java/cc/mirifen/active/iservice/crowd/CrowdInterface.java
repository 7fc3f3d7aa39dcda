/*
 * Declares only signatures for crowdfunding calls: activity and product configuration, coupons per
 * product, orders, common settings, forum posts, product images, and crowdSucc and crowdFail by
 * crowd id; the four PageForm methods return a PageInfo.
 */
package cc.mirifen.active.iservice.crowd;

import cc.mirifen.active.entity.crowd.CrowdActiveConfigEntity;
import cc.mirifen.active.entity.crowd.CrowdCommonConfigEntity;
import cc.mirifen.active.entity.crowd.CrowdCouponEntity;
import cc.mirifen.active.entity.crowd.CrowdFundingEntity;
import cc.mirifen.active.entity.crowd.CrowdFundingForumVo;
import cc.mirifen.active.entity.crowd.CrowdOrderVo;
import cc.mirifen.active.entity.crowd.CrowdPicEntity;
import cc.mirifen.framework.common.utils.page.PageForm;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.cashticket.CashticketBatchEntity;

import com.github.pagehelper.PageInfo;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.springframework.web.multipart.MultipartFile;

/**
 * Stand-in for the back-end service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface CrowdInterface {

    BaseJsonVo saveCrowdActiveInfo(CrowdActiveConfigEntity crowdActiveConfigEntity);

    PageInfo<CrowdActiveConfigEntity> getCrowActiveConfigList(PageForm pageForm, String activeName, String activeNo);

    BaseJsonVo<List<CrowdFundingEntity>> getCrowdActiveProductList(String activeNo, String id);

    PageInfo<CrowdFundingEntity> getCrowdProductList(PageForm pageForm);

    int saveCrowProduct(CrowdFundingEntity crowdFundingEntity);

    BaseJsonVo<List<CrowdCouponEntity>> getSelectCrowdProductCouponList(String activeNo, String proId);

    BaseJsonVo<List<CashticketBatchEntity>> getAllCrowdProductCouponList();

    BaseJsonVo saveCrowdCouponConfig(String proId, String activeNo, String list) throws UnsupportedEncodingException;

    List<CrowdOrderVo> getCrowdOrderList(Integer orderClass, String customerId, String orderNo, String date);

    BaseJsonVo deleteCrowdCoupon(String proId);

    PageInfo<CrowdCommonConfigEntity> getCrowdConfig(PageForm pageForm);

    BaseJsonVo saveCrowdConfigInfo(CrowdCommonConfigEntity crowdCommonConfigEntity);

    PageInfo<CrowdFundingForumVo> getCrowdFundingForumList(PageForm pageForm, CrowdFundingForumVo crowdFundingForumVo);

    BaseJsonVo deleteForum(String id);

    BaseJsonVo saveCrowdImage(String proId, String typeId, String classId, MultipartFile[] file) throws IOException;

    BaseJsonVo<List<CrowdPicEntity>> getCrowdPicList(CrowdPicEntity crowdPicEntity);

    BaseJsonVo deleCrowdPicInfo(CrowdPicEntity crowdPicEntity);

    BaseJsonVo crowdSucc(Integer crowdId);

    BaseJsonVo crowdFail(Integer crowdId);
}
