package core.app.data.db.dao;

import app.main.config.ads.entity.MubModule;

import java.util.List;

/**
 * The mub_module table: its rows are inserted together, replacing rows with the same unique id.
 */
public interface MubModuleDao {
    void insertAll(List<MubModule> modules);
}
