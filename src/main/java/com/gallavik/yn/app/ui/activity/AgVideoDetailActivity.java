/*
 * Plays one item's video, taken from the serializable extra intent_data, in the bound player,
 * titled with the item's title. All videos are released when the activity pauses, and the back key
 * goes to the player first.
 */
package com.gallavik.yn.app.ui.activity;

import android.text.TextUtils;

import butterknife.BindView;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.base.BaseTitleActivity;
import com.gallavik.yn.app.model.bean.AgTechnologInfor;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class AgVideoDetailActivity extends BaseTitleActivity {

    @BindView(R.id.videoplayer)
    JCVideoPlayerStandard jcVideoPlayerStandard;
    private AgTechnologInfor agriculturalTechnology;

    @Override
    protected void initView() {
        agriculturalTechnology = (AgTechnologInfor) getIntent().getSerializableExtra("intent_data");
        initTopbar(this, getString(R.string.video_detail));
        // An empty path leaves the player without a source. A path starting with http is used as
        // given; any other path is treated as relative and prefixed with the server base.
        if (!TextUtils.isEmpty(agriculturalTechnology.getPath())) {
            if (agriculturalTechnology.getPath().startsWith("http")) {
                jcVideoPlayerStandard.setUp(agriculturalTechnology.getPath(), 0
                        , agriculturalTechnology.getTitle());
            } else {
                jcVideoPlayerStandard.setUp("http://api.example/" + agriculturalTechnology.getPath(), 0
                        , agriculturalTechnology.getTitle());
            }
        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_ag_video_detail;
    }

    @Override
    protected void onPause() {
        super.onPause();
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // If backPress returns true, the player has handled the key and the activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }
}
