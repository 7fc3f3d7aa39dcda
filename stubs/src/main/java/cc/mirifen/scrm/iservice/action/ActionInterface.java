package cc.mirifen.scrm.iservice.action;

import cc.mirifen.scrm.entity.action.ActionEntity;

import java.util.List;

/**
 * Stand-in for the scrm service interface (outside code): the members the CMS calls,
 * served at run time by the in-memory back-end stand-in ({@code cc.mirifen.stubs.backend}).
 */
public interface ActionInterface {

    List<ActionEntity> getActionList();
}
