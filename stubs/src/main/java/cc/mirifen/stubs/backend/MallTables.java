package cc.mirifen.stubs.backend;

import cc.mirifen.mall.entity.platform.PlatFormEntity;
import cc.mirifen.mall.entity.platform.PlatFormGroupEntity;
import cc.mirifen.mall.entity.user.MallResourceEntity;
import cc.mirifen.mall.entity.user.MallRoleEntity;
import cc.mirifen.mall.entity.user.MallRoleResourceEntity;
import cc.mirifen.mall.entity.user.MallUserEntity;
import cc.mirifen.mall.entity.user.MallUserRoleEntity;

import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.support.JdbcUtils;
import org.springframework.stereotype.Component;

/**
 * Part of the back-end stand-in: the mall's users, roles, resources and their grants, and the platform
 * groups and platforms the users belong to, live in the mall database's tables, the ones
 * {@code ResourceRepository} reads for Shiro's URL chain. At start their rows are read into the store (in
 * the order they were first saved where a table keeps it in {@code ROW_NO}); every save and delete of these
 * classes is written to its table too, so what the user, role, resource and platform screens change is
 * what the filter chain and the screens read after a restart.
 */
@Component
public class MallTables implements BackendStore.Tables {

    private static final Map<Class<?>, String> TABLES = new LinkedHashMap<>();
    /** 记下首次保存的先后的列（自增），读入时按它排序 */
    private static final String ROW_NO = "ROW_NO";

    static {
        TABLES.put(MallUserEntity.class, "t_mall_sys_user");
        TABLES.put(MallUserRoleEntity.class, "t_mall_sys_user_role");
        TABLES.put(MallRoleEntity.class, "t_mall_sys_role");
        TABLES.put(MallResourceEntity.class, "t_mall_sys_resource");
        TABLES.put(MallRoleResourceEntity.class, "t_mall_sys_role_resource");
        TABLES.put(PlatFormGroupEntity.class, "t_mall_platform_group");
        TABLES.put(PlatFormEntity.class, "t_mall_platform");
    }

    private final JdbcTemplate jdbc;
    /** 每张表的列名 */
    private final Map<Class<?>, List<String>> columns = new HashMap<>();

    public MallTables(JdbcTemplate jdbc) {
        this.jdbc = jdbc;
    }

    /** 读入表里的行，此后存、删都写回表里 */
    @PostConstruct
    public void load() {
        BackendStore store = BackendStandIn.store();
        TABLES.forEach((type, table) -> {
            columns.put(type, jdbc.query("SELECT * FROM " + table + " LIMIT 0", rs -> {
                ResultSetMetaData meta = rs.getMetaData();
                List<String> names = new ArrayList<>();
                for (int i = 1; i <= meta.getColumnCount(); i++) {
                    names.add(meta.getColumnLabel(i));
                }
                return names;
            }));
            String order = columns.get(type).contains(ROW_NO) ? " ORDER BY " + ROW_NO : "";
            for (Object row : jdbc.query("SELECT * FROM " + table + order, new BeanPropertyRowMapper<>(type))) {
                store.save(row);
            }
        });
        store.attach(this);
    }

    @Override
    public boolean has(Class<?> root) {
        return TABLES.containsKey(root);
    }

    @Override
    public void written(Object stored) {
        BeanWrapper wrapper = new BeanWrapperImpl(stored);
        List<String> names = new ArrayList<>();
        List<String> updates = new ArrayList<>();
        List<Object> values = new ArrayList<>();
        for (String name : columns.get(stored.getClass())) {
            String property = JdbcUtils.convertUnderscoreNameToPropertyName(name);
            if (wrapper.isReadableProperty(property)) {
                names.add(name);
                updates.add(name + " = VALUES(" + name + ")");
                values.add(wrapper.getPropertyValue(property));
            }
        }
        jdbc.update("INSERT INTO " + TABLES.get(stored.getClass()) + " (" + String.join(",", names) + ") VALUES ("
                + String.join(",", Collections.nCopies(names.size(), "?")) + ") ON DUPLICATE KEY UPDATE "
                + String.join(",", updates), values.toArray());
    }

    @Override
    public void removed(Object stored) {
        String id = BackendStore.idProperty(stored.getClass());
        for (String name : columns.get(stored.getClass())) {
            if (JdbcUtils.convertUnderscoreNameToPropertyName(name).equals(id)) {
                jdbc.update("DELETE FROM " + TABLES.get(stored.getClass()) + " WHERE " + name + " = ?", new BeanWrapperImpl(stored).getPropertyValue(id));
            }
        }
    }
}
