/*
 * Exposes HTTP endpoints for option dictionaries and their detail rows: building a dictionary,
 * saving, reading and deleting entries, and listing the key-type and dictionary-type enums. Reads
 * and writes go through OptionDictionaryInterface and DictionaryDetailInterface. getDic combines
 * both services: it loads the dictionary, copies it into an OptionDictionaryItem, adds display
 * names from the two enums, and attaches the detail rows whose dicId matches. Unlike
 * ExperienceController, no endpoint here looks up the logged-in user.
 */
package cc.mirifen.cms.controller.scrm;

import cc.mirifen.cms.controller.BaseController;
import cc.mirifen.framework.common.vo.BaseJsonVo;
import cc.mirifen.scrm.entity.option.DicKeyTypeEnum;
import cc.mirifen.scrm.entity.option.DicTypeEnum;
import cc.mirifen.scrm.entity.option.DictionaryDetailEntity;
import cc.mirifen.scrm.entity.option.OptionDictionaryEntity;
import cc.mirifen.scrm.entity.option.OptionDictionaryItem;
import cc.mirifen.scrm.iservice.option.DictionaryDetailInterface;
import cc.mirifen.scrm.iservice.option.OptionDictionaryInterface;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("scrmOption")
public class OptionController extends BaseController {
	protected Logger log = LoggerFactory.getLogger(this.getClass());
	@Autowired
	OptionDictionaryInterface dictionaryInterface;
	@Autowired
	DictionaryDetailInterface dictionaryDetailInterface;
	@RequestMapping("buildDictionary")
	public BaseJsonVo buildDictionary(Integer eventPropertyId) {
		return dictionaryInterface.buildDictionary(eventPropertyId);
	}


	@RequestMapping("getDicKeyTypeList")
	public BaseJsonVo getDicKeyTypeList( ) {
		return BaseJsonVo.success(DicKeyTypeEnum.getList());
	}


	@RequestMapping("getDicTypeList")
	public BaseJsonVo getDicTypeList( ) {
		return BaseJsonVo.success(DicTypeEnum.getList());
	}

	@RequestMapping("saveDic")
	public BaseJsonVo saveDic(@RequestBody OptionDictionaryEntity optionDictionaryEntity) {


		return  dictionaryInterface.save(optionDictionaryEntity);
	}

	@RequestMapping("saveDicDetail")
	public BaseJsonVo saveDicDetail(DictionaryDetailEntity dictionaryDetailEntity) {
		return   dictionaryDetailInterface.save(dictionaryDetailEntity);
	}

	@RequestMapping("getDicDetail")
	public BaseJsonVo getDicDetail(Integer id) {
		return BaseJsonVo.success(dictionaryDetailInterface.selectByPrimaryKey(id,0L));
	}

	@RequestMapping("deleteDetail")
	public BaseJsonVo deleteDetail(Integer id) {
		// Success depends only on the affected-row count: a count of 0, for example when the id
		// matches no row, is reported as a failed delete.
		return  dictionaryDetailInterface.deleteByPrimaryKey(id)>0?BaseJsonVo.success("删除成功"):BaseJsonVo.error("删除失败");
	}

	@RequestMapping("getDic")
	public BaseJsonVo getDic(Integer id) {
		OptionDictionaryEntity	optionDictionaryEntity= dictionaryInterface.selectByPrimaryKey(id,0L);
		if(optionDictionaryEntity!=null){
			OptionDictionaryItem optionDictionaryItem=new OptionDictionaryItem();
			// Copies the properties that match by name and type; the two names and the option
			// list, which the entity does not provide, are filled in below.
			BeanUtils.copyProperties(optionDictionaryEntity,optionDictionaryItem);
			optionDictionaryItem.setDicKeyTypeName(DicKeyTypeEnum.getName(optionDictionaryEntity.getDicKeyType()));
			optionDictionaryItem.setDicTypeName(DicTypeEnum.getName(optionDictionaryEntity.getDicType()));
			// A detail entity with only dicId set is used as the query, so the list holds that
			// dictionary's detail rows.
			DictionaryDetailEntity queryVo=new DictionaryDetailEntity();
			queryVo.setDicId(id);
			optionDictionaryItem.setDicOptionList(dictionaryDetailInterface.getList(queryVo,0L));
			return BaseJsonVo.success(optionDictionaryItem);
		}
		else{
			// An id that matches no dictionary still returns success, with an item that has only
			// its id set, so the caller cannot tell it apart from an error by status.
			OptionDictionaryItem optionDictionaryItem=new OptionDictionaryItem();
			optionDictionaryItem.setId(id);
			return BaseJsonVo.success(optionDictionaryItem);

		}



	}
}
