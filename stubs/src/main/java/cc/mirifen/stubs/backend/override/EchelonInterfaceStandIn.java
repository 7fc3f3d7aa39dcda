package cc.mirifen.stubs.backend.override;

import cc.mirifen.scrm.entity.echelon.EchelonEntity;
import cc.mirifen.scrm.entity.echelon.EchelonPeriodEntity;
import cc.mirifen.stubs.backend.BackendStore;

import java.util.Collections;
import java.util.HashMap;

/**
 * Part of the back-end stand-in: creating an echelon for every period that has none.
 */
public class EchelonInterfaceStandIn {

    private final BackendStore store;

    public EchelonInterfaceStandIn(BackendStore store) {
        this.store = store;
    }

    public void initEchelon() {
        for (EchelonPeriodEntity period : store.find(EchelonPeriodEntity.class, new HashMap<>())) {
            if (store.find(EchelonEntity.class, Collections.<String, Object>singletonMap("periodId", period.getId())).isEmpty()) {
                EchelonEntity echelon = new EchelonEntity();
                echelon.setPeriodId(period.getId());
                echelon.setEchelonName(period.getYear() + "-" + period.getMonth());
                echelon.setStatus(1);
                store.save(echelon);
            }
        }
    }
}
