package cc.mirifen.stubs.backend.override;

import cc.mirifen.active.entity.crowd.CrowdCouponEntity;
import cc.mirifen.active.entity.crowd.CrowdFundingEntity;
import cc.mirifen.active.entity.crowd.CrowdPicEntity;
import cc.mirifen.common.file.OssService;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.stubs.backend.BackendStore;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.springframework.web.multipart.MultipartFile;

/**
 * Part of the back-end stand-in: the crowd-funding calls the generic rules cannot answer (coupons of a
 * product from a JSON array, uploaded pictures kept in object storage and their removal, the end state of a crowd funding).
 */
public class CrowdInterfaceStandIn {

    private static final int SUCCESS = 2;
    private static final int FAIL = 3;

    private final BackendStore store;

    public CrowdInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    /** 以所选优惠券替换该商品原有的优惠券 */
    public BaseJsonVo saveCrowdCouponConfig(String proId, String activeNo, String list) throws UnsupportedEncodingException {
        if (proId == null || proId.isEmpty()) {
            return BaseJsonVo.error("请选择商品");
        }
        store.delete(CrowdCouponEntity.class, Where.of("proId", proId));
        List<CrowdCouponEntity> coupons = list == null || list.isEmpty() ? new ArrayList<>()
                : JSON.parseArray(URLDecoder.decode(list, "UTF-8"), CrowdCouponEntity.class);
        for (CrowdCouponEntity coupon : coupons) {
            coupon.setId(null);
            coupon.setProId(proId);
            coupon.setActiveNo(activeNo);
            store.save(coupon);
        }
        return BaseJsonVo.success(coupons.size());
    }

    /** 每个上传的文件存进对象存储（crowd/商品/文件名），记为商品的一张图片；答出各文件的地址 */
    public BaseJsonVo saveCrowdImage(String proId, String typeId, String classId, MultipartFile[] file) throws IOException {
        if (file == null || file.length == 0) {
            return BaseJsonVo.error("请上传图片");
        }
        OssService oss = new OssService();
        List<String> urls = new ArrayList<>();
        for (MultipartFile one : file) {
            String path = "crowd/" + proId + "/" + new File(String.valueOf(one.getOriginalFilename())).getName();
            try (InputStream in = one.getInputStream()) {
                oss.uploadFile(path, in);
            }
            CrowdPicEntity pic = new CrowdPicEntity();
            pic.setProId(proId);
            pic.setTypeId(typeId);
            pic.setClassId(classId);
            pic.setPicUrl(oss.getImageResoure(path));
            store.save(pic);
            urls.add(pic.getPicUrl());
        }
        return BaseJsonVo.success(urls);
    }

    /** 只删图片（方法名的名词 CrowdPicInfo 对不上任何类，通用规则会删到所有类） */
    public BaseJsonVo deleCrowdPicInfo(CrowdPicEntity crowdPicEntity) {
        return BaseJsonVo.success(store.delete(CrowdPicEntity.class, Where.of("id", crowdPicEntity.getId(), "proId", crowdPicEntity.getProId())));
    }

    public BaseJsonVo crowdSucc(Integer crowdId) {
        return finish(crowdId, SUCCESS);
    }

    public BaseJsonVo crowdFail(Integer crowdId) {
        return finish(crowdId, FAIL);
    }

    private BaseJsonVo finish(Integer crowdId, int status) {
        CrowdFundingEntity crowd = Where.one(store, CrowdFundingEntity.class, "id", crowdId);
        if (crowd == null) {
            return BaseJsonVo.error("众筹不存在");
        }
        crowd.setStatus(status);
        return BaseJsonVo.success(store.save(crowd));
    }
}
