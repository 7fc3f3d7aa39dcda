/*
 * Shared base for CMS controllers that works out the logged-in user and narrows platform and
 * platform-group lists to what that user may see. The user comes from LoginUtils and is copied
 * into the mall MallUserEntity. Its platformGroupId selects a group, where 0 means all groups, and
 * its comma-separated platformId string can limit the result to specific platforms. The
 * no-argument helpers fetch the user first, so they pass on any AuthorizeException from
 * LoginUtils. The overloads that take arguments apply the same rules to values supplied by the
 * caller.
 */
package cc.mirifen.cms.controller;

import cc.mirifen.framework.common.utils.cache.RedisCacheUtil;
import cc.mirifen.framework.common.utils.exception.AuthorizeException;
import cc.mirifen.framework.common.utils.login.LoginUtils;
import cc.mirifen.framework.common.utils.object.ObjectConvert;
import cc.mirifen.framework.common.utils.string.StringUtils;
import cc.mirifen.mall.entity.platform.PlatFormEntity;
import cc.mirifen.mall.entity.platform.PlatFormGroupEntity;
import cc.mirifen.mall.entity.user.MallUserEntity;
import cc.mirifen.mall.iservice.platform.PlatFormGroupInterface;
import cc.mirifen.mall.iservice.platform.PlatFormInterface;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.shiro.subject.Subject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;

public class BaseController{
    protected Logger log = LoggerFactory.getLogger(this.getClass());
    @Autowired
    private PlatFormInterface platFormInterface;
    @Autowired
    private PlatFormGroupInterface platFormGroupInterface;
    @Autowired
    private RedisCacheUtil redisCacheUtil;
    @Autowired
    private LoginUtils loginUtils;
    protected MallUserEntity getUser() throws AuthorizeException {
        cc.mirifen.framework.common.utils.login.MallUserEntity mallUserEntity = loginUtils.getUser();
        MallUserEntity userEntity = new MallUserEntity();
        // Copies only properties whose names and types match between the two MallUserEntity
        // classes; any others keep their default values.
        BeanUtils.copyProperties(mallUserEntity,userEntity);
        return userEntity;
    }

    /**
     * Object-->MallUserEntity
     */
    protected MallUserEntity convertUserEntity(Subject subject) {
        try {
            if (null == subject || null == subject.getPrincipal()) {
                return null;
            }
            // Expects a map of user fields, as MyShiroRealm stores it; any other principal type
            // throws a cast error, which is caught below and yields null.
            Map<String, String> map = (Map<String, String>) subject.getPrincipal();
            return (MallUserEntity) ObjectConvert.mapConvertToObject(map, MallUserEntity.class);
        } catch (Exception e) {
            log.error("convertUserEntity error:{}" ,e);
            return null;
        }
    }

    protected List<PlatFormEntity> getUserPlatFormList() throws AuthorizeException {
        MallUserEntity user = getUser();
        return getUserPlatFormList(user.getPlatformGroupId(), user.getPlatformId());
    }

    protected List<PlatFormEntity> getUserPlatFormList2() throws AuthorizeException {
        MallUserEntity user = getUser();
        // Unlike the variant above, this ignores the user's platform id restriction and keeps only
        // WeChat and mini-program platforms.
        return getUserPlatFormList(user.getPlatformGroupId());
    }

    protected List<PlatFormEntity> getUserPlatFormList(int platformGroupId, String platformIds) {
        List<PlatFormEntity> ls = null;
        // Group 0 means every valid platform across all groups.
        if (platformGroupId == 0) {
            ls = platFormInterface.getValidPlatFormList4All();
        } else {
            ls = platFormInterface.getValidPlatFormList(platformGroupId);
        }

        if (StringUtils.isEmpty(platformIds)) {
            return ls;
        }
        // Ids are matched as whole strings, e.g. "3,12" keeps platforms 3 and 12 but not 1 or 123;
        // spaces around the commas would prevent a match.
        List<String> platFormList = Arrays.asList(platformIds.split(","));
        return ls.stream().filter(platFormEntity -> platFormList.contains(platFormEntity.getPlatformId() + "")).collect(Collectors.toList());

    }

    protected List<PlatFormEntity> getUserPlatFormList(int platformGroupId){
        List<PlatFormEntity> ls = null;
        if (platformGroupId == 0) {
            ls = platFormInterface.getValidPlatFormList4All();
        } else {
            ls = platFormInterface.getValidPlatFormList(platformGroupId);
        }

        // The filter is by name: only platforms whose name contains 微信 or 小程序 remain. A null or
        // empty list is returned unchanged.
        if(ls != null && ls.size() >0){
            ls = ls.stream().filter(platFormEntity -> platFormEntity.getPlatformName().contains("微信") || platFormEntity.getPlatformName().contains("小程序")).collect(Collectors.toList());
        }
        return ls;
    }

    protected String getUserPlatFormNames(int platformGroupId, String platformIds) {
        if (StringUtils.isEmpty(platformIds)) {
            // An empty id string means no restriction, shown as 全部 (all).
            return "全部";
        }
        // Names are joined in the order the platform service returned them, e.g. "A,B".
        return String.join(",", getUserPlatFormList(platformGroupId, platformIds).stream().map(platFormEntity -> platFormEntity.getPlatformName()).collect(Collectors.toList()));
    }

    protected List<PlatFormGroupEntity> getUserValidPlatFormGroupList() throws AuthorizeException {
        MallUserEntity user = getUser();
        return getUserValidPlatFormGroupList(user.getPlatformGroupId());
    }

    protected List<PlatFormGroupEntity> getUserValidPlatFormGroupList(Integer platformGroupId) {
        List<PlatFormGroupEntity> ls = platFormGroupInterface.getValidPlatFormGroupList();
        // Null or 0 returns every valid group; otherwise only groups with exactly this id are
        // kept.
        if (platformGroupId == null || platformGroupId == 0) {
            return ls;
        }
        // Integer.equals compares values, so ids above 127 still match where == on boxed values
        // could fail.
        return ls.stream().filter(platFormGroupEntity -> platformGroupId.equals(platFormGroupEntity.getPlatformGroupId())).collect(Collectors.toList());
    }

    protected String getUserValidPlatFormGroupName(Integer platformGroupId) {
        // 全部公司 (all companies) is the label used when there is no group restriction.
        String name = "全部公司";
        if (platformGroupId == null || platformGroupId == 0) {
            return name;
        }
        return platFormGroupInterface.getPlatFormGroup(platformGroupId).getPlatformGroupName();
    }
}
