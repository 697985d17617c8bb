package core.app.data.db.dao;

import app.main.config.ads.entity.MuvModule;

import java.util.List;

/**
 * The muv_module table: its rows are inserted together, replacing rows with the same unique id.
 */
public interface MuvModuleDao {
    void insertAll(List<MuvModule> modules);
}
