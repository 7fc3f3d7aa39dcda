/*
 * Serves JSON endpoints under /item that let a signed-in CMS user manage home-page configuration:
 * build pages, index navigation entries and the index items placed under them. Most handlers first
 * resolve the current user through getUser(), which may throw AuthorizeException, and only then
 * call a service. Several handlers also read the user's platform group id to scope their queries.
 * The work itself is done by four injected service interfaces. The controller only treats missing
 * ids as new records, stamps creator fields on inserts and wraps results in BaseJsonVo or a plain
 * map. The edit-form loaders getBuildPage and getIdnexItem return the record together with the
 * selector data the form needs.
 */
package cc.mirifen.cms.controller.item;

import cc.mirifen.cms.controller.BaseController;
import cc.mirifen.common.enums.trade.SalesTypeEnum;
import cc.mirifen.framework.common.utils.exception.AuthorizeException;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.mall.entity.common.MallSelectDataVo;
import cc.mirifen.mall.entity.common.MallTreeVo;
import cc.mirifen.mall.entity.item.BuildPageEntity;
import cc.mirifen.mall.entity.item.BuildPageVo;
import cc.mirifen.mall.entity.item.IndexItemEntity;
import cc.mirifen.mall.entity.item.IndexItemVo;
import cc.mirifen.mall.entity.item.IndexNavEntity;
import cc.mirifen.mall.entity.item.IndexNavItemVo;
import cc.mirifen.mall.entity.item.NavTypeEnum;
import cc.mirifen.mall.entity.user.MallUserEntity;
import cc.mirifen.mall.iservice.dictionary.DictionaryInterface;
import cc.mirifen.mall.iservice.item.MallBuildPageInterface;
import cc.mirifen.mall.iservice.item.MallIndexItemInterface;
import cc.mirifen.mall.iservice.item.MallIndexNavInterface;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/item")
public class MallItemController extends BaseController {

	/**
	 * Build-page service: trees, lists filtered by platform and nav type, single pages, saves and
	 * deletes; getIdnexItem also uses it to fill its two page selectors.
	 */
	@Autowired
	private MallBuildPageInterface buildPageInterface;

	/**
	 * Index-item service: item lists for a navigation entry, single items, saves, deletes and the
	 * candidate items offered for an item type.
	 */
	@Autowired
	private MallIndexItemInterface indexItemInterface;

	/**
	 * Index-navigation service: trees, lists, single entries, saves, deletes and the show-nav and
	 * show-icon switches.
	 */
	@Autowired
	private MallIndexNavInterface indexNavInterface;

	/**
	 * Dictionary service, read only by getBuildPage to supply the values for its two selectors.
	 */
	@Autowired
	private DictionaryInterface dictionaryInterface;

	@RequestMapping("/getIndexNavTypeList")
	@ResponseBody
	public BaseJsonVo getIndexNavTypeList() throws AuthorizeException {
		// The user lookup only gates access; the list comes from NavTypeEnum and does not depend
		// on who calls.
		getUser();
		return BaseJsonVo.success(NavTypeEnum.getSelectDataList());
	}

	@RequestMapping("/getbuildpagetree")
	@ResponseBody
	public BaseJsonVo getBuildPageTree() throws AuthorizeException {
		getUser();
		// The tree is scoped to the caller's platform group. A null from the service becomes an
		// error response, while an empty list is still returned as success.
		int platFormGroupId = this.getUser().getPlatformGroupId();
		List<MallTreeVo> treeVos = buildPageInterface.getBuildPageTree(platFormGroupId);
		if (treeVos != null) {
			return BaseJsonVo.success(treeVos);
		}
		return BaseJsonVo.error("没有配置首页模板栏目");
	}

	@RequestMapping("/getbuildpagelist")
	@ResponseBody
	public BaseJsonVo getBuildPageEntityList(int platformId, short navType) throws AuthorizeException {
		getUser();
		// Unlike getBuildPageTree, the platform comes from the request parameter rather than from
		// the user. navType is a short that selects which kind of build page is listed.
		List<BuildPageVo> buildPageVos = buildPageInterface.getBuildPageEntityList(platformId, navType);
		if (buildPageVos != null) {
			return BaseJsonVo.success(buildPageVos);
		}
		return BaseJsonVo.error("没有配置首页模板栏目");
	}

	@RequestMapping("/getbuildpage")
	@ResponseBody
	public Map<String, Object> getBuildPage(Integer buildPageId) throws AuthorizeException {
		MallUserEntity userEntity = getUser();
		BuildPageEntity buildPageEntity;
		// Both null and 0 mean a new page: the map then carries page=null, so the form opens empty
		// but still receives its selector options.
		if(buildPageId != null && buildPageId != 0){
			buildPageEntity = buildPageInterface.getBuildPage(buildPageId);
		}else{
			buildPageEntity = null;
		}
		Map<String, Object> map = new HashMap<>();
		map.put("page", buildPageEntity);
		// Dictionary lists 25 and 24 are read for the caller's platform group and are returned
		// under pageTypeData and navTypeData respectively.
		map.put("pageTypeData", dictionaryInterface.getValidDictionaryList(userEntity.getPlatformGroupId(), 25));
		map.put("navTypeData" , dictionaryInterface.getValidDictionaryList(userEntity.getPlatformGroupId(), 24));
		return map;
	}

	@RequestMapping(value = "/savebuildpage",method = RequestMethod.POST)
	@ResponseBody
	public BaseJsonVo saveBuildPage(BuildPageEntity buildPageEntity) throws AuthorizeException {
		int platFormGroupId = this.getUser().getPlatformGroupId();
		// A null or 0 id marks an insert, so only new pages get the creator id and name. On
		// updates the creator fields stay as bound from the request.
		if(buildPageEntity.getBuildPageId() == null || buildPageEntity.getBuildPageId() == 0){
			buildPageEntity.setCreateUserId(getUser().getUserId());
			buildPageEntity.setCreateUserName(getUser().getUserName());
		}
		// The service builds the BaseJsonVo itself, so its success or error message reaches the
		// client unchanged.
		return buildPageInterface.saveBuildPage(buildPageEntity, platFormGroupId);
	}

	@RequestMapping("/deletebuildPage")
	@ResponseBody
	public BaseJsonVo deleteBuildPage(Integer buildPageId) throws AuthorizeException {
		getUser();
		// The service reports only a boolean, so any failure surfaces as the same generic message.
		boolean deleted = buildPageInterface.deleteBuildPage(buildPageId);
		if (deleted) {
			return BaseJsonVo.success("");
		} else {
			return BaseJsonVo.error("删除失败");
		}
	}

	@RequestMapping("/getIndexNavTree")
	@ResponseBody
	public BaseJsonVo getIndexNavTree() throws AuthorizeException {
		Integer platFormGroupId = this.getUser().getPlatformGroupId();
		// Applies the same null-versus-empty rule as getBuildPageTree, here over index navigation
		// entries of the caller's platform group.
		List<MallTreeVo> treeVos = indexNavInterface.getIndexNavTree(platFormGroupId);
		if (treeVos != null) {
			return BaseJsonVo.success(treeVos);
		}
		return BaseJsonVo.error("没有配置首页模板栏目");
	}

	@RequestMapping("/getIndexNavList")
	@ResponseBody
	public BaseJsonVo getIndexNavList(int platformId) throws AuthorizeException {
		getUser();
		List<IndexNavItemVo> indexNavEntities = indexNavInterface.getIndexNavItemVoList(platformId);
		if (indexNavEntities != null) {
			return BaseJsonVo.success(indexNavEntities);
		}
		return BaseJsonVo.error("没有配置首页模板栏目");
	}

	@RequestMapping("/getIndexNav")
	@ResponseBody
	public Map<String, Object> getIndexNav(String indexNavId) throws AuthorizeException {
		getUser();
		IndexNavEntity indexNavEntity = null;
		// Navigation ids are strings. A null or empty id means a new entry, and the map then holds
		// index=null.
		if (indexNavId != null && !indexNavId.isEmpty()) {
			indexNavEntity = indexNavInterface.getIndexNav(indexNavId);
		}
		Map<String, Object> map = new HashMap<>();
		map.put("index", indexNavEntity);
		return map;
	}

	@RequestMapping(value = "/saveIndexNav",method = RequestMethod.POST)
	@ResponseBody
	public BaseJsonVo saveIndexNav(IndexNavEntity indexNavEntity) throws AuthorizeException {
		getUser();
		// Only new entries, meaning those with a null or empty id, are stamped with the creator's
		// user name before the save.
		if(indexNavEntity.getIndexNavId() == null || indexNavEntity.getIndexNavId().isEmpty()){
			indexNavEntity.setCreateUser(this.getUser().getUserName());
		}
		return indexNavInterface.saveIndexNav(indexNavEntity);
	}

	@RequestMapping("/deleteIndexNav")
	@ResponseBody
	public BaseJsonVo deleteIndexNav(String indexNavId) throws AuthorizeException {
		getUser();
		return indexNavInterface.deleteIndexNav(indexNavId);
	}

	@RequestMapping("/getIndexItemList")
	@ResponseBody
	public BaseJsonVo getIndexItemList(String indexNavId) throws AuthorizeException {
		getUser();
		// A null list from the service is an error; an empty list is a success.
		List<IndexItemVo> indexItemVos = indexItemInterface.getIndexItemList(indexNavId);
		if (indexItemVos != null) {
			return BaseJsonVo.success(indexItemVos);
		}
		return BaseJsonVo.error("没有配置首页模板栏目");
	}

	@RequestMapping("/getIndexItem")
	@ResponseBody
	public BaseJsonVo getIdnexItem(String indexItemId, String indexNavId) throws AuthorizeException {
		getUser();
		IndexItemEntity indexItemEntity = null;
		// The item id is optional, but the parent navigation entry must exist, because its
		// platformId scopes the build-page lists below.
		if (indexItemId != null && !indexItemId.isEmpty()) {
			indexItemEntity = indexItemInterface.getIdnexItem(indexItemId);
		}
		IndexNavEntity indexNavEntity = indexNavInterface.getIndexNav(indexNavId);
		if (indexNavEntity == null) {
			return BaseJsonVo.error("配置不存在");
		}
		int itemType;
		if (indexItemEntity == null) {
			// For a new item, the first SalesTypeEnum entry decides which candidate items are
			// offered. For an existing item, the stored itemType string is parsed, so a
			// non-numeric value throws NumberFormatException.
			itemType = SalesTypeEnum.getList().get(0).getValue();
		} else {
			itemType = Integer.parseInt(indexItemEntity.getItemType());
		}
		Map<String, Object> map = new HashMap<>();
		if (indexItemEntity == null) {
			// A new item is built in memory only, tied to the navigation entry and given sort
			// number 0; nothing is saved here.
			indexItemEntity = new IndexItemEntity();
			indexItemEntity.setNavId(indexNavId);
			indexItemEntity.setItemSn(0);
		}
		map.put("indexItem", indexItemEntity);
		map.put("itemTypeData", SalesTypeEnum.getSelectDataList());
		// Both page lists are read for the navigation entry's platform, not the caller's platform
		// group.
		map.put("buildPageData", buildPageInterface.getBuildPageEntityList(indexNavEntity.getPlatformId(), (short)4));//首页模块自定义
		map.put("detailBuildPageData", buildPageInterface.getBuildPageEntityList(indexNavEntity.getPlatformId(), (short) 5));//首页商品（详细信息）自定义
		// Candidate items for the chosen type are scoped to the caller's platform group.
		map.put("items", indexItemInterface.getItems(itemType, this.getUser().getPlatformGroupId()));
		return BaseJsonVo.success(map);
	}

	@RequestMapping(value = "/saveIndexItem",method = RequestMethod.POST)
	@ResponseBody
	public BaseJsonVo saveIndexItem(IndexItemEntity indexItemEntity) throws AuthorizeException {
		getUser();
		// The bound entity goes to the service unchanged; no creator fields are set here, unlike
		// the build-page and navigation saves.
		return indexItemInterface.saveIndexItem(indexItemEntity);
	}

	@RequestMapping(value = "/getItems", method = RequestMethod.GET)
	@ResponseBody
	public List<MallSelectDataVo> getItems(int itemType) throws AuthorizeException {
		MallUserEntity userEntity = getUser();
		// Returns the raw select list, not wrapped in BaseJsonVo, so callers read the array
		// directly.
		return indexItemInterface.getItems(itemType, userEntity.getPlatformGroupId());
	}

	@RequestMapping("/deleteIndexItem")
	@ResponseBody
	public BaseJsonVo deleteIndexItem(String indexItemId) throws AuthorizeException {
		getUser();
		return indexItemInterface.deleteIndexItem(indexItemId);
	}

	@RequestMapping("/buildModulePage")
	@ResponseBody
	public BaseJsonVo buildModulePage(int platformId) throws AuthorizeException {
		return BaseJsonVo.success("");
	}

	//显示节点并且获取页面图标链接
	@RequestMapping("/getShowNavAndIcon")
	@ResponseBody
	public BaseJsonVo getShowNavAndIcon(int platformId) throws AuthorizeException{
		getUser();
		// The visibility flag and the icon data come back from the service in one BaseJsonVo.
		return indexNavInterface.getShowNavAndIcon(platformId);
	}

	@RequestMapping("/showNav")
	@ResponseBody
	public BaseJsonVo showNav(int platformId, Integer showNav) throws AuthorizeException{
		getUser();
		// showNav is an Integer passed through unchanged, so a missing parameter reaches the
		// service as null.
		return indexNavInterface.showNav(platformId, showNav);
	}

	@RequestMapping("/showNavIcon")
	@ResponseBody
	public BaseJsonVo showNavIcon(int platformId, Integer showNavIcon) throws AuthorizeException{
		getUser();
		// Same pass-through as showNav, here for the icon flag.
		return indexNavInterface.showNavIcon(platformId, showNavIcon);
	}

}
