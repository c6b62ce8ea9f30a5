/*
 * Loads a memorial's full details by id and delivers them asynchronously as an observable Result.
 */
package app.manager;

import androidx.lifecycle.LiveData;

import com.mirodex.melvolin.model.MemorialDetails;

import app.melvolin.viewmodel.Result;

public interface MemorialManager {

    LiveData<Result<MemorialDetails>> getMemorialDetails(int memorialId);
}
