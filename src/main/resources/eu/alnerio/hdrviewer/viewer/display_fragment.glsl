// Shows the HDR texel as (texel * exposure)^(1 / gamma), keeping its alpha.
uniform sampler2D image;
uniform float exposure;
uniform float gamma;

void main()
{
	vec4 texel = texture2D(image, gl_TexCoord[0].st);
	gl_FragColor = vec4(pow(texel.rgb * exposure, vec3(1.0 / gamma)), texel.a);
}
