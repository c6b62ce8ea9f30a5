/*
 * Loads one cemetery by id and delivers the outcome as an observable Result.
 */
package app.manager;

import androidx.lifecycle.LiveData;

import com.mirodex.melvolin.model.frontend.Cemetery;

import app.melvolin.viewmodel.Result;

public interface CemeteryManager {

    LiveData<Result<Cemetery>> getCemetery(int cemeteryId);
}
