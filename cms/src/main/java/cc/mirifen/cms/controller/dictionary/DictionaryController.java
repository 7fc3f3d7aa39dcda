/*
 * Spring MVC controller under /dictionary that manages dictionary types and the key/name entries
 * within each type. Every handler uses @ResponseBody, so its return value is written as the
 * response body. Entries belong to a platform group: paging, creating, reading and deleting use
 * the caller's group from getUser. getvaliddictionarylist takes the group from the request, and
 * getAction always reads group 1000.
 */
package cc.mirifen.cms.controller.dictionary;

import cc.mirifen.cms.controller.BaseController;
import cc.mirifen.framework.common.utils.exception.AuthorizeException;
import cc.mirifen.framework.common.utils.page.PageForm;
import cc.mirifen.framework.common.utils.string.StringUtils;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.dictionary.DictionaryEntity;
import cc.mirifen.mall.entity.dictionary.DictionaryEntityVo;
import cc.mirifen.mall.entity.dictionary.DictionaryTypeEntity;
import cc.mirifen.mall.entity.user.MallUserEntity;
import cc.mirifen.mall.iservice.dictionary.DictionaryInterface;
import cc.mirifen.mall.iservice.dictionary.DictionaryTypeInterface;

import com.github.pagehelper.PageInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/dictionary")
public class DictionaryController extends BaseController {
    @Autowired
    private DictionaryTypeInterface dictionaryTypeInterface;
    @Autowired
    private DictionaryInterface dictionaryInterface;

    @RequestMapping("/getDictionaryTypeList")
    @ResponseBody
    public List<DictionaryTypeEntity> getDictionaryTypeList(){
        List<DictionaryTypeEntity> ls = dictionaryTypeInterface.getDictionaryTypeList();
        ls.forEach(dictionaryTypeEntity -> {
            // Each type's name is changed in place to "id:name", so type 52 named "X" is returned
            // as "52:X".
            dictionaryTypeEntity.setTypeName(dictionaryTypeEntity.getDictionaryTypeId() + ":" + dictionaryTypeEntity.getTypeName());
        });
        return ls;
    }

    @RequestMapping("/saveDictionaryType")
    @ResponseBody
    public BaseJsonVo saveDictionaryType(String typeName, String remark, int dictionaryTypeId){
        if (StringUtils.isEmpty(typeName))
            return BaseJsonVo.paramError("请输入类型名称");
        if (StringUtils.isEmpty(remark))
            return BaseJsonVo.paramError("请输入类型备注");
        return BaseJsonVo.success(dictionaryTypeInterface.saveDictionaryType(dictionaryTypeId, typeName, remark));
    }

    @RequestMapping("/getvaliddictionarylist")
    @ResponseBody
    public BaseJsonVo getValidDictionaryList(Integer platformGroupId, Integer dictionaryTypeId){
        // This lower-case path takes both the platform group and the type from the request, calls
        // no getUser, and returns the unpaged valid entries.
        return BaseJsonVo.success(dictionaryInterface.getValidDictionaryList(platformGroupId, dictionaryTypeId));
    }

    @RequestMapping("/getValidDictionaryList")
    @ResponseBody
    public BaseJsonVo getDictionaryList(PageForm pageForm, Integer dictionaryTypeId) throws AuthorizeException {
        // Both null and 0 count as "no type selected" and stop the request before any user lookup
        // or query.
        if (dictionaryTypeId == null || dictionaryTypeId == 0)
            return BaseJsonVo.paramError("请选择分组类型");

        MallUserEntity user = this.getUser();
        PageInfo<DictionaryEntityVo> pageInfo = dictionaryInterface.getDictionaryList(pageForm.getCurrentPage(),
                pageForm.getPageSize(), user.getPlatformGroupId(), dictionaryTypeId);
        // Each row on the page is given its group's display name from
        // getUserValidPlatFormGroupName, looked up by the row's platformGroupId.
        pageInfo.getList().forEach(dictionaryEntityVo -> {
            dictionaryEntityVo.setPlatformGroupName(this.getUserValidPlatFormGroupName(dictionaryEntityVo.getPlatformGroupId()));
        });
        return BaseJsonVo.success(pageInfo);
    }

    @RequestMapping("/updateOrSaveDictionary")
    @ResponseBody
    public BaseJsonVo saveDictionary(Integer dictionaryId, Integer dictionaryTypeId, String dictionaryKey, String dictionaryName,
                                     Integer sort, String remark, Integer status) throws AuthorizeException {
        if (dictionaryTypeId == null || dictionaryTypeId == 0) return BaseJsonVo.paramError("请选择分组");
        if (StringUtils.isEmpty(dictionaryKey)) return BaseJsonVo.paramError("请输入key");
        if(StringUtils.isEmpty(dictionaryName)) return BaseJsonVo.paramError("请输入名称");

        // A sort of 0 is treated as missing, so every saved entry has a non-zero sort. A missing
        // status defaults to 0.
        if (sort == null || sort == 0) return BaseJsonVo.paramError("请输入排序");
        if (status == null) status = 0;

        // A null or 0 dictionaryId means create. The new entry goes into the caller's platform
        // group under the given type. Any other id updates that entry, and the update call is
        // given neither a group nor dictionaryTypeId.
        if(dictionaryId == null || dictionaryId == 0){
            MallUserEntity user = this.getUser();
            dictionaryInterface.saveDictionary(user.getPlatformGroupId(), dictionaryTypeId, dictionaryKey, dictionaryName, sort, remark, status);
        }
        else{
            dictionaryInterface.updateDictionary(dictionaryId, dictionaryKey, dictionaryName, sort, remark, status);
        }

        return BaseJsonVo.success("保存成功");
    }

    @RequestMapping("/getDictionary")
    @ResponseBody
    public BaseJsonVo getDictionary(int dictionaryTypeId, String dictionaryKey) throws AuthorizeException {
        MallUserEntity user = this.getUser();
        // The lookup is scoped to the caller's platform group, so the same type and key can
        // resolve differently for users in different groups.
        return BaseJsonVo.success(dictionaryInterface.getDictionary(user.getPlatformGroupId(),
                dictionaryTypeId, dictionaryKey));
    }

    @RequestMapping("/deleteDictionary")
    @ResponseBody
    public BaseJsonVo deleteDictionary(Integer dictionaryId) throws AuthorizeException {
        if(dictionaryId == null || dictionaryId == 0)
            return BaseJsonVo.paramError("请选择配置");
        MallUserEntity user = this.getUser();

        // The caller's platform group is passed with the id, and the service's response is
        // returned as it is.
        return dictionaryInterface.deleteDictionary(dictionaryId, user.getPlatformGroupId());
    }

    @RequestMapping("/getAction")
    @ResponseBody
    public BaseJsonVo getAction(){
        // 平台分组 1000 下字典类型 52 的有效配置
        List<DictionaryEntity> validDictionaryList = dictionaryInterface.getValidDictionaryList(1000, 52);

        // Each valid entry becomes a key/name map whose name carries the key in parentheses, so
        // key "a" with name "Foo" becomes {key: "a", name: "Foo(a)"}.
        List<Map<String, String>> rtnList = new ArrayList<>();

        validDictionaryList.forEach(dic ->{
            Map<String, String> map = new HashMap<>();
            map.put("key", dic.getDictionaryKey());
            map.put("name", dic.getDictionaryName() + "(" + dic.getDictionaryKey() + ")");

            rtnList.add(map);
        });

        return BaseJsonVo.success(rtnList);
    }
}
